package app.di.component;

/**
 * Each get() creates a new SettingsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class SettingsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public SettingsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsFragmentInjectorFactory(null);
    }
}
