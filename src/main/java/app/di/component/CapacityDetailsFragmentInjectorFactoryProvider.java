package app.di.component;

/**
 * Each get() creates a new CapacityDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class CapacityDetailsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public CapacityDetailsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CapacityDetailsFragmentInjectorFactory(null);
    }
}
