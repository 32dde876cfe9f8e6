package app.di.component;

/**
 * Each get() creates a new SplashScreenFragmentInjectorFactory inner to component; nothing is cached.
 */
public class SplashScreenFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public SplashScreenFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SplashScreenFragmentInjectorFactory(null);
    }
}
