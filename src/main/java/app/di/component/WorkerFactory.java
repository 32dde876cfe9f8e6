package app.di.component;

/**
 * Each get() creates a new SystemsListFragmentInjectorFactory inner to component; nothing is cached.
 */
public class WorkerFactory implements javax.inject.Provider<Object> {

    public final DaggerAppComponent component;

    public WorkerFactory(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SystemsListFragmentInjectorFactory(null);
    }
}
