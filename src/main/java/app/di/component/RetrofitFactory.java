package app.di.component;

/**
 * Each get() creates a new RetrofitSubcomponentFactory inner to component; nothing is cached.
 */
public class RetrofitFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public RetrofitFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RetrofitSubcomponentFactory(null);
    }
}
