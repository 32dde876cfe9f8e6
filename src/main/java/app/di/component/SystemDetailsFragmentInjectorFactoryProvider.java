package app.di.component;

/**
 * Each get() creates a new SystemDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class SystemDetailsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public SystemDetailsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SystemDetailsFragmentInjectorFactory(null);
    }
}
