package app.di.component;

/**
 * Each get() creates a new OverviewAlertsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class OverviewAlertsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public OverviewAlertsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OverviewAlertsFragmentInjectorFactory(null);
    }
}
