package app.di.component;

/**
 * Each get() creates a new CookieSubcomponentFactory inner to component; nothing is cached.
 */
public class CookieFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public CookieFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CookieSubcomponentFactory(null);
    }
}
