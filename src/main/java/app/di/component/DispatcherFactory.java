package app.di.component;

/**
 * Each get() creates a new DispatcherSubcomponentFactory inner to component; nothing is cached.
 */
public class DispatcherFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public DispatcherFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DispatcherSubcomponentFactory(null);
    }
}
