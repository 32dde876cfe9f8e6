package app.ui;

import h.o.z;

public final class SingleEventObserver implements z {

    public final SingleEventLiveData liveData;
    public final z observer;

    public SingleEventObserver(SingleEventLiveData liveData, z observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void a(Object o) {
        // compareAndSet consumes the pending flag atomically, so each value set reaches the
        // wrapped observer at most once.
        if (liveData.pending.compareAndSet(true, false)) {
            observer.a(o);
        }
    }
}
