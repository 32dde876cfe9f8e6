package app.di.component;

/**
 * Each get() creates a new HandlerSubcomponentFactory inner to component; nothing is cached.
 */
public class HandlerFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public HandlerFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HandlerSubcomponentFactory(null);
    }
}
