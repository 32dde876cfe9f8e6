package app.di.component;

/**
 * Each get() creates a new CapacityPredictionFragmentInjectorFactory inner to component; nothing is cached.
 */
public class DispatcherFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public DispatcherFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CapacityPredictionFragmentInjectorFactory(null);
    }
}
