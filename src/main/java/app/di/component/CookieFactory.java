package app.di.component;

/**
 * Each get() creates a new PerformanceImpactsDrillDownFragmentInjectorFactory inner to component; nothing is cached.
 */
public class CookieFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public CookieFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PerformanceImpactsDrillDownFragmentInjectorFactory(null);
    }
}
