package app.di.component;

/**
 * Each get() creates a new AdapterSubcomponentFactory inner to component; nothing is cached.
 */
public class AdapterFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public AdapterFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AdapterSubcomponentFactory(null);
    }
}
