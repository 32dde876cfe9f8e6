package app.push;

import com.emc.cloudiq.service.CloudIQFirebaseMessagingService;

import app.ui.SingleEventLiveData;
import i.d.a.b.i.c;
import i.d.a.b.i.g_2;

public final class InstanceIdCallback implements c {
    public final CloudIQFirebaseMessagingService service;
    public final SingleEventLiveData tokenResult;

    public InstanceIdCallback(CloudIQFirebaseMessagingService service, SingleEventLiveData tokenResult) {
        this.service = service;
        this.tokenResult = tokenResult;
    }

    @Override
    public final void a(g_2 task) {
        // Only a successful task with a non-null result registers the token; otherwise a warning
        // is logged and FALSE is posted, so observers always get exactly one outcome.
        if (task.m() && task.i() != null) {
            service.registerToken(((i.d.b.l.u) task.i()).a());
            tokenResult.i(Boolean.TRUE);
        } else {
            Exception exception = task.h();
            Object[] args = new Object[0];
            // Warn through every planted log tree
            for (p.a.a.b tree : p.a.a.b) {
                tree.g(exception, "getInstanceId failed", args);
            }
            tokenResult.i(Boolean.FALSE);
        }
    }
}
