package app.di.component;

/**
 * Each get() creates a new CapacityDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class InterceptorFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public InterceptorFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CapacityDetailsFragmentInjectorFactory(null);
    }
}
