package app.network;

import com.emc.cloudiq.models.common.NetworkError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import m.b0;
import m.c0;
import m.h0;
import m.w;

/**
 * Interceptor that handles various network errors
 */
public class NetworkErrorInterceptor implements w {
    public final NetworkMonitor monitor;

    public NetworkErrorInterceptor(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public h0 a(w.a chain) throws IOException {
        m.m0.h.f_2 realChain = (m.m0.h.f_2)chain;
        c0 request = realChain.e;
        h0 defaultResponse;
        // While offline, DISCONNECTED is posted but the request is still sent below.
        if(monitor.online) {
            try {
                defaultResponse = realChain.a(request);
                // 404s on GET preferences, GET app URLs and any POST are handled first, so they
                // never reach the 401 or generic branches; a preference 404 is logged only.
                if (request.b.equalsIgnoreCase("GET") && request.a_4.i_3.contains("user/preferences") && defaultResponse.g == 404) {
                    p.a.a.e("Attempted to get un-persisted user preference at %s", request.a_4);
                } else if (request.b.equalsIgnoreCase("GET") && request.a_4.i_3.contains("https://app.example") && defaultResponse.g == 404) {
                    p.a.a.b("Object not found for request to: %s", request.a_4);
                    monitor.networkError.i(NetworkError.OBJECT_NOT_FOUND);
                } else if (request.b.equalsIgnoreCase("POST") && defaultResponse.g == 404) {
                    p.a.a.f("Attempted to POST to uncreated object");
                }  else if(defaultResponse.g == 401) {
                    p.a.a.e("Unauthorized error");
                    monitor.unauthorized.i(true);
                } else if(!defaultResponse.c() && defaultResponse.g != HttpURLConnection.HTTP_MOVED_TEMP) {
                    p.a.a.b("Unexpected error for: %s", request.a_4);
                    p.a.a.b(defaultResponse.h);
                    monitor.networkError.i(NetworkError.UNEXPECTED);
                }
                return defaultResponse;
            } catch(SocketTimeoutException e) {
                p.a.a.b("Request timed out for: %s", request.a_4);
                monitor.networkError.i(NetworkError.TIMEOUT);
            } catch(SSLPeerUnverifiedException | SSLHandshakeException se) {
                // Certificate failures on logout URLs are returned silently.
                if(!request.a_4.i_3.contains("logout")) {
                    p.a.a.b("Certificate pinning failure for: %s", request.a_4);
                    monitor.networkError.i(NetworkError.INVALID_CERTIFICATE);
                }
            }catch(IOException e) {
                // A canceled call is logged only and posts no error.
                if(((b0) realChain.f).w()) {
                    p.a.a.a("Network call canceled");
                } else {
                    p.a.a.b("Unknown network error occurred for: %s", request.a_4);
                    monitor.networkError.i(NetworkError.UNEXPECTED);
                }
            }
        } else {
            p.a.a.b("No network available for call to: %s", request.a_4);
            monitor.networkError.i(NetworkError.DISCONNECTED);
        }
        // After any caught exception or when offline, the request is sent again and its response
        // returned; an IOException here propagates to the caller.
        defaultResponse = realChain.a(request);
        return new h0.a(defaultResponse).a();
    }
}
