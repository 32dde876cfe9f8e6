package app.di.component;

/**
 * Each get() creates a new CapacityPredictionFragmentInjectorFactory inner to component; nothing is cached.
 */
public class CapacityPredictionFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public CapacityPredictionFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CapacityPredictionFragmentInjectorFactory(null);
    }
}
