package app.di.component;

/**
 * Each get() creates a new TenantSwitcherFragmentInjectorFactory inner to component; nothing is cached.
 */
public class TenantSwitcherFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public TenantSwitcherFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TenantSwitcherFragmentInjectorFactory(null);
    }
}
