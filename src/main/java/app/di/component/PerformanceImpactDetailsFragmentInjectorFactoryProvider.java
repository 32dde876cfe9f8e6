package app.di.component;

/**
 * Each get() creates a new PerformanceImpactDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class PerformanceImpactDetailsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public PerformanceImpactDetailsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PerformanceImpactDetailsFragmentInjectorFactory(null);
    }
}
