package app.di.component;

/**
 * Each get() creates a new SingleActivityInjectorFactory inner to component; nothing is cached.
 */
public class SingleActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public SingleActivityInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SingleActivityInjectorFactory(null);
    }
}
