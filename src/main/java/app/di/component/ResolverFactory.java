package app.di.component;

/**
 * Each get() creates a new ResolverSubcomponentFactory inner to component; nothing is cached.
 */
public class ResolverFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ResolverFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ResolverSubcomponentFactory(null);
    }
}
