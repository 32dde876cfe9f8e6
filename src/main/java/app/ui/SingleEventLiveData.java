package app.ui;

import h.o.z;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * Only values set after registration are delivered, each one once.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleEventLiveData<T> extends h.o.w<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void k(T t) {
        // The flag is set before delivery so the wrapping observer finds it pending when the value
        // arrives.
        pending.set(true);
        super.k(t);
    }

    public void observeSingle(h.o.q owner, z<T> observer) {
        if (e()) {
            p.a.a.f("Multiple observers registered but only one will be notified of changes.");
        }
        // Each observer gets its own wrapper, but all share one pending flag, so whichever wrapper
        // runs first consumes each value.
        f(owner, new SingleEventObserver(this, observer));
    }
}
