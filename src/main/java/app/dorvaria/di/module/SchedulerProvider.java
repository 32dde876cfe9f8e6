package app.dorvaria.di.module;

import f.a.f0;
import f.a.v;

import java.util.Objects;

/**
 * Stateless, with one shared instance in InstanceHolder; get() returns f0.b_3 and throws if it is
 * null.
 */
public final class SchedulerProvider implements k.a.a {


    @Override public Object get() {
        v dispatcher = f0.b_3;
        Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }

    public static final class InstanceHolder {
        public static final SchedulerProvider INSTANCE = new SchedulerProvider();
    }
}
