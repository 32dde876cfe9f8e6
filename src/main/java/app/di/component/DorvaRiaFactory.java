package app.di.component;

/**
 * Each get() creates a new CapacityPredictionDrillDownFragmentInjectorFactory inner to component; nothing is cached.
 */
public class DorvaRiaFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public DorvaRiaFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CapacityPredictionDrillDownFragmentInjectorFactory(null);
    }
}
