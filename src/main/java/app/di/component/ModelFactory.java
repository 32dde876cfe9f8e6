package app.di.component;

/**
 * Each get() creates a new ModelSubcomponentFactory inner to component; nothing is cached.
 */
public class ModelFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ModelFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ModelSubcomponentFactory(null);
    }
}
