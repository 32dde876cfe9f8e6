package app.di.component;

/**
 * Each get() creates a new CapacityPredictionDrillDownFragmentInjectorFactory inner to component; nothing is cached.
 */
public class CapacityPredictionDrillDownFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public CapacityPredictionDrillDownFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CapacityPredictionDrillDownFragmentInjectorFactory(null);
    }
}
