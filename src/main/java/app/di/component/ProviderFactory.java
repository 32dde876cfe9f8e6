package app.di.component;

/**
 * Each get() creates a new ConnectivityFragmentInjectorFactory inner to component; nothing is cached.
 */
public class ProviderFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public ProviderFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConnectivityFragmentInjectorFactory(null);
    }
}
