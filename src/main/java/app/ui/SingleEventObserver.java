/*
 * Wraps an observer so it gets a value only while the live data's pending flag is set.
 * compareAndSet clears the flag, so each setValue reaches one wrapped observer, once.
 */
package app.ui;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {

    public final SingleEventLiveData liveData;
    public final Observer observer;

    public SingleEventObserver(SingleEventLiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object o) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(o);
        }
    }
}
