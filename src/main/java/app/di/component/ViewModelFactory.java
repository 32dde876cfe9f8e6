package app.di.component;

/**
 * Each get() creates a new ViewModelSubcomponentFactory inner to component; nothing is cached.
 */
public class ViewModelFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ViewModelFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ViewModelSubcomponentFactory(null);
    }
}
