package app.di.component;

/**
 * Each get() creates a new PerformanceImpactsDrillDownFragmentInjectorFactory inner to component; nothing is cached.
 */
public class PerformanceImpactsDrillDownFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public PerformanceImpactsDrillDownFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PerformanceImpactsDrillDownFragmentInjectorFactory(null);
    }
}
