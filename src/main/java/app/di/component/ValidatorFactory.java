package app.di.component;

/**
 * Each get() creates a new ValidatorSubcomponentFactory inner to component; nothing is cached.
 */
public class ValidatorFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public ValidatorFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ValidatorSubcomponentFactory(null);
    }
}
