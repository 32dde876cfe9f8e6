package app.di.component;

/**
 * Each get() creates a new AlertDetailsFragmentInjectorFactory inner to component; nothing is cached.
 */
public class AlertDetailsFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public AlertDetailsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AlertDetailsFragmentInjectorFactory(null);
    }
}
