package app.di.module;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Stateless, with one shared instance in InstanceHolder; get() returns Dispatchers.IO and throws if
 * it is null.
 */
public final class IoDispatcherProvider implements Provider {


    @Override public Object get() {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }

    public static final class InstanceHolder {
        public static final IoDispatcherProvider INSTANCE = new IoDispatcherProvider();
    }
}
