/*
 * Maps failed or unreachable requests onto NetworkError values posted to a shared NetworkMonitor,
 * while still returning the response or rethrowing the exception to the caller. When the monitor
 * reports online, the request is sent and the response code is classified. Exceptions from that
 * send are classified, posted and rethrown. When offline, DISCONNECTED is posted first and the
 * request is still sent.
 */
package app.network;

import com.emc.cloudiq.models.common.NetworkError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import app.observers.AppConstants;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Interceptor that handles various network errors
 */
public class NetworkErrorInterceptor implements Interceptor {
    public final NetworkMonitor monitor;

    public NetworkErrorInterceptor(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response defaultResponse;
        if(monitor.online) {
            try {
                defaultResponse = chain.proceed(request);
                // Branches are checked in order and the first match wins, so a GET 404 on
                // user/preferences is only logged and never reaches the OBJECT_NOT_FOUND case
                // below.
                if (request.method().equalsIgnoreCase("GET") && request.url().toString().contains("user/preferences") && defaultResponse.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Timber.i("Attempted to get un-persisted user preference at %s", request.url());
                } else if (request.method().equalsIgnoreCase("GET") && request.url().toString().contains(AppConstants.server) && defaultResponse.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Timber.e("Object not found for request to: %s", request.url());
                    monitor.networkError.postValue(NetworkError.OBJECT_NOT_FOUND);
                } else if (request.method().equalsIgnoreCase("POST") && defaultResponse.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Timber.w("Attempted to POST to uncreated object");
                }  else if(defaultResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Timber.i("Unauthorized error");
                    monitor.unauthorizedResponse.postValue(true);
                } else if(!defaultResponse.isSuccessful() && defaultResponse.code() != HttpURLConnection.HTTP_MOVED_TEMP
                        && defaultResponse.code() != HttpURLConnection.HTTP_UNAVAILABLE) {
                    Timber.e("Unexpected error for: %s", request.url());
                    Timber.e(defaultResponse.message());
                    monitor.networkError.postValue(NetworkError.UNEXPECTED);
                }
                return defaultResponse;
            } catch(SocketTimeoutException e) {
                Timber.e("Request timed out for: %s", request.url());
                monitor.networkError.postValue(NetworkError.TIMEOUT);
                throw e;
            } catch(SSLPeerUnverifiedException | SSLHandshakeException se) {
                // Certificate failures on logout URLs post no error.
                if(!request.url().toString().contains("logout")) {
                    Timber.e("Certificate pinning failure for: %s", request.url());
                    monitor.networkError.postValue(NetworkError.INVALID_CERTIFICATE);
                }
                throw se;
            }catch(IOException e) {
                // A canceled call also surfaces as an IOException; it is logged at debug level and
                // posts no error.
                if(chain.call().isCanceled()) {
                    Timber.d("Network call canceled");
                } else {
                    Timber.e("Unknown network error occurred for: %s", request.url());
                    monitor.networkError.postValue(NetworkError.UNEXPECTED);
                }
                throw e;
            }
        } else {
            Timber.e("No network available for call to: %s", request.url());
            monitor.networkError.postValue(NetworkError.DISCONNECTED);
        }
        // When offline, the request is still sent once and its response returned; an IOException
        // here propagates to the caller.
        defaultResponse = chain.proceed(request);
        // newBuilder().build() returns a copy of the response that carries the same body.
        return defaultResponse.newBuilder().build();
    }
}
