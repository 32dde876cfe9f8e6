package app.di.component;

/**
 * Each get() creates a new DorvaRiaSubcomponentFactory inner to component; nothing is cached.
 */
public class DorvaRiaFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public DorvaRiaFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DorvaRiaSubcomponentFactory(null);
    }
}
