package app.di.component;

/**
 * Each get() creates a new SingleActivityInjectorFactory inner to component; nothing is cached.
 */
public class LoggerFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public LoggerFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SingleActivityInjectorFactory(null);
    }
}
