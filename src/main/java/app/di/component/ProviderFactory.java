package app.di.component;

/**
 * Each get() creates a new ProviderSubcomponentFactory inner to component; nothing is cached.
 */
public class ProviderFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ProviderFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProviderSubcomponentFactory(null);
    }
}
