package app.di.component;

/**
 * Each get() creates a new PerformanceDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class PerformanceDetailsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public PerformanceDetailsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PerformanceDetailsFragmentInjectorFactory(null);
    }
}
