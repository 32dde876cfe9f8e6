package app.di.component;

/**
 * Each get() creates a new InterceptorSubcomponentFactory inner to component; nothing is cached.
 */
public class InterceptorFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public InterceptorFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new InterceptorSubcomponentFactory(null);
    }
}
