package app.di.component;

/**
 * Each get() creates a new CacheSubcomponentFactory inner to component; nothing is cached.
 */
public class CacheFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public CacheFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CacheSubcomponentFactory(null);
    }
}
