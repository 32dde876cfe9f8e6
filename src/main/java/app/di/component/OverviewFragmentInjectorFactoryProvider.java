package app.di.component;

/**
 * Each get() creates a new OverviewFragmentInjectorFactory inner to component; nothing is cached.
 */
public class OverviewFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public OverviewFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OverviewFragmentInjectorFactory(null);
    }
}
