package app.di.component;

/**
 * Each get() creates a new OverviewFragmentInjectorFactory inner to component; nothing is cached.
 */
public class StoreFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public StoreFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OverviewFragmentInjectorFactory(null);
    }
}
