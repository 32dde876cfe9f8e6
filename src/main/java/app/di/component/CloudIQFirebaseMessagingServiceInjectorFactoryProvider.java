package app.di.component;

/**
 * Each get() creates a new CloudIQFirebaseMessagingServiceInjectorFactory inner to component; nothing is cached.
 */
public class CloudIQFirebaseMessagingServiceInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public CloudIQFirebaseMessagingServiceInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CloudIQFirebaseMessagingServiceInjectorFactory(null);
    }
}
