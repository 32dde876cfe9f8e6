package app.di.component;

/**
 * Each get() creates a new SchedulerSubcomponentFactory inner to component; nothing is cached.
 */
public class SchedulerFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public SchedulerFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SchedulerSubcomponentFactory(null);
    }
}
