package app.di.component;

/**
 * Each get() creates a new WorkerSubcomponentFactory inner to component; nothing is cached.
 */
public class WorkerFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public WorkerFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WorkerSubcomponentFactory(null);
    }
}
