package app.di.component;

/**
 * Each get() creates a new ArgsSubcomponentFactory inner to component; nothing is cached.
 */
public class ArgsFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ArgsFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ArgsSubcomponentFactory(null);
    }
}
