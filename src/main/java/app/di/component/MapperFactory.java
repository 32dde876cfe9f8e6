package app.di.component;

/**
 * Each get() creates a new MapperSubcomponentFactory inner to component; nothing is cached.
 */
public class MapperFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public MapperFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MapperSubcomponentFactory(null);
    }
}
