package app.di.component;

/**
 * Each get() creates a new RepositorySubcomponentFactory inner to component; nothing is cached.
 */
public class RepositoryFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public RepositoryFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RepositorySubcomponentFactory(null);
    }
}
