package app.di.component;

/**
 * Each get() creates a new ServiceSubcomponentFactory inner to component; nothing is cached.
 */
public class ServiceFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ServiceFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceSubcomponentFactory(null);
    }
}
