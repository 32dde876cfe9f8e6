package app.di.component;

/**
 * Each get() creates a new LoggerSubcomponentFactory inner to component; nothing is cached.
 */
public class LoggerFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public LoggerFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new LoggerSubcomponentFactory(null);
    }
}
