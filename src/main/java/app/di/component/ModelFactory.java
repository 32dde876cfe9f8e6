package app.di.component;

/**
 * Each get() creates a new FeedbackFragmentInjectorFactory inner to component; nothing is cached.
 */
public class ModelFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public ModelFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FeedbackFragmentInjectorFactory(null);
    }
}
