package app.di.component;

/**
 * Each get() creates a new NotificationsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class NotificationsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public NotificationsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new NotificationsFragmentInjectorFactory(null);
    }
}
