package app.network;

import java.io.IOException;

import m.h0;
import m.w;

public class MaintenanceInterceptor implements w {

    public final NetworkMonitor monitor;

    public MaintenanceInterceptor(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public h0 a(w.a chain) throws IOException {
        m.m0.h.f_2 realChain = (m.m0.h.f_2)chain;
        h0 response = realChain.a(realChain.e);

        // A 503 turns maintenance mode on; any other status clears it, but only when it is
        // currently true.
        if(response.g == 503) {
            monitor.maintenanceMode.i(true);
        } else if(monitor.maintenanceMode.d() != null && monitor.maintenanceMode.d() && response.g != 503) {
            monitor.maintenanceMode.i(false);
        }
        return response;
    }
}
