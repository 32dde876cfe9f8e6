package app.di.component;

/**
 * Each get() creates a new AlertDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class CacheFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public CacheFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AlertDetailsFragmentInjectorFactory(null);
    }
}
