package app.di.component;

/**
 * Each get() creates a new SystemsListFragmentInjectorFactory inner to component; nothing is cached.
 */
public class SystemsListFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public SystemsListFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SystemsListFragmentInjectorFactory(null);
    }
}
