package app.di.component;

/**
 * Each get() creates a new AlertsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class AlertsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public AlertsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AlertsFragmentInjectorFactory(null);
    }
}
