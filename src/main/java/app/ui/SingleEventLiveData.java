package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import timber.log.Timber;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * Only values set after registration are delivered, each one once.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleEventLiveData<T> extends MediatorLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void setValue(T t) {
        // The flag is set before delivery so the wrapping observer finds it pending when the value
        // arrives.
        pending.set(true);
        super.setValue(t);
    }

    public void observeEvent(LifecycleOwner owner, Observer<T> observer) {
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }
        // Each observer gets its own wrapper, but all share one pending flag, so whichever wrapper
        // runs first consumes each value.
        observe(owner, new SingleEventObserver(this, observer));
    }
}
