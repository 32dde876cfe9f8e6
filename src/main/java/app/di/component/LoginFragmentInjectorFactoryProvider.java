package app.di.component;

/**
 * Each get() creates a new LoginFragmentInjectorFactory inner to component; nothing is cached.
 */
public class LoginFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public LoginFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new LoginFragmentInjectorFactory(null);
    }
}
