package app.di.component;

/**
 * Each get() creates a new HealthDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class HealthDetailsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public HealthDetailsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HealthDetailsFragmentInjectorFactory(null);
    }
}
