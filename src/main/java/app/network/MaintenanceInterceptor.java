/*
 * Sets the shared maintenance flag on NetworkMonitor from each response after it returns. A 503
 * posts true, and any other code posts false only while the flag currently reads true.
 */
package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MaintenanceInterceptor implements Interceptor {

    public final NetworkMonitor monitor;

    public MaintenanceInterceptor(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if(response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            monitor.maintenanceMode.postValue(true);
        } else if(monitor.maintenanceMode.getValue() != null && monitor.maintenanceMode.getValue() && response.code() != HttpURLConnection.HTTP_UNAVAILABLE) {
            monitor.maintenanceMode.postValue(false);
        }
        return response;
    }
}
