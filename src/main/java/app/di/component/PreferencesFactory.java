package app.di.component;

/**
 * Each get() creates a new PreferencesSubcomponentFactory inner to component; nothing is cached.
 */
public class PreferencesFactory implements k.a.a<Object> {

    public final DaggerAppComponent component;

    public PreferencesFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PreferencesSubcomponentFactory(null);
    }
}
