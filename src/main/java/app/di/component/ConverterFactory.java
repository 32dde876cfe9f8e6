package app.di.component;

/**
 * Each get() creates a new ConverterSubcomponentFactory inner to component; nothing is cached.
 */
public class ConverterFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ConverterFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConverterSubcomponentFactory(null);
    }
}
