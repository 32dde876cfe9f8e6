package app.di.component;

/**
 * Each get() creates a new HeaderSubcomponentFactory inner to component; nothing is cached.
 */
public class HeaderFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public HeaderFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HeaderSubcomponentFactory(null);
    }
}
