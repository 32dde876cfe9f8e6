package app.di.component;

/**
 * Each get() creates a new TenantSwitcherFragmentInjectorFactory inner to component; nothing is cached.
 */
public class RepositoryFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public RepositoryFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TenantSwitcherFragmentInjectorFactory(null);
    }
}
