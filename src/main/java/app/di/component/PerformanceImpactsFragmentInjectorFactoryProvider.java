package app.di.component;

/**
 * Each get() creates a new PerformanceImpactsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class PerformanceImpactsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public PerformanceImpactsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PerformanceImpactsFragmentInjectorFactory(null);
    }
}
