package app.di.component;

/**
 * Each get() creates a new FeedbackFragmentInjectorFactory inner to component; nothing is cached.
 */
public class FeedbackFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public FeedbackFragmentInjectorFactoryProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FeedbackFragmentInjectorFactory(null);
    }
}
