package app.di.component;

/**
 * Each get() creates a new HealthScoreFragmentInjectorFactory inner to component; nothing is cached.
 */
public class HealthScoreFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public HealthScoreFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HealthScoreFragmentInjectorFactory(null);
    }
}
