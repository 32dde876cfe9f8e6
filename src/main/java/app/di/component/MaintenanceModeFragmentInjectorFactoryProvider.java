package app.di.component;

/**
 * Each get() creates a new MaintenanceModeFragmentInjectorFactory inner to component; nothing is cached.
 */
public class MaintenanceModeFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public MaintenanceModeFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MaintenanceModeFragmentInjectorFactory(null);
    }
}
