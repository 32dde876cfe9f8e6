package app.di.component;

/**
 * Each get() creates a new ClientSubcomponentFactory inner to component; nothing is cached.
 */
public class ClientFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ClientFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ClientSubcomponentFactory(null);
    }
}
