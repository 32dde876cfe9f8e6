package app.di.component;

/**
 * Each get() creates a new ApiSubcomponentFactory inner to component; nothing is cached.
 */
public class ApiFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ApiFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ApiSubcomponentFactory(null);
    }
}
