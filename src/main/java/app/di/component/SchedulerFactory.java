package app.di.component;

/**
 * Each get() creates a new SettingsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class SchedulerFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public SchedulerFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsFragmentInjectorFactory(null);
    }
}
