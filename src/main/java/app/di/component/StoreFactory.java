package app.di.component;

/**
 * Each get() creates a new StoreSubcomponentFactory inner to component; nothing is cached.
 */
public class StoreFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public StoreFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new StoreSubcomponentFactory(null);
    }
}
