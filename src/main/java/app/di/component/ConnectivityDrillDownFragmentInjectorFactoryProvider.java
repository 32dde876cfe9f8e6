package app.di.component;

/**
 * Each get() creates a new ConnectivityDrillDownFragmentInjectorFactory inner to component; nothing is cached.
 */
public class ConnectivityDrillDownFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public ConnectivityDrillDownFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConnectivityDrillDownFragmentInjectorFactory(null);
    }
}
