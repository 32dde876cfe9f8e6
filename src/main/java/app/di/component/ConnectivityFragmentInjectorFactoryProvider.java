package app.di.component;

/**
 * Each get() creates a new ConnectivityFragmentInjectorFactory inner to component; nothing is cached.
 */
public class ConnectivityFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public ConnectivityFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConnectivityFragmentInjectorFactory(null);
    }
}
