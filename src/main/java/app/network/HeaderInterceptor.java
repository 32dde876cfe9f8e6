/*
 * Adds fixed platform and device headers, the app version, a no-redirect flag and a time-based
 * correlation id to every outgoing OkHttp request, then sends the rebuilt request down the chain.
 * A request whose full URL equals the SSO auth endpoint under the configured server also gets an
 * apiKey header, decoded from a fixed Base64 string as UTF-8.
 */
package app.network;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.observers.AppConstants;
import com.emc.cloudiq.BuildConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor to include headers required by the mobile API.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();


        builder.addHeader("X-CIQ-PLATFORM", "MOBILE");
        builder.addHeader("X-CIQ-DEVICE-TYPE", "ANDROID");
        builder.addHeader("X-CIQ-DEVICE-VERSION", BuildConfig.VERSION_NAME);
        builder.addHeader("NO-REDIRECT", "true");
        builder.addHeader("x-correlation-id", String.valueOf(System.currentTimeMillis()));

        String hardcodedBase64 = "bDd4eGY5N2UzYjI2MjM1ZjRmNzU4NTI1NmJhNDg5ZTc4ZDM3";
        // Only requests to the SSO endpoint carry the api key
        String url = AppConstants.server + "/NGSSOauthRest/service/v1/amisauth.json";
        // The match is on the whole URL string, so the same endpoint with a query string or a
        // trailing slash gets no apiKey.
        if(url.equals((request.url().toString()))) {
            String apiKey = new String(android.util.Base64.decode(hardcodedBase64, Base64.DEFAULT), StandardCharsets.UTF_8);
            builder.addHeader("apiKey", apiKey);
        }
        request = builder.build();
        return chain.proceed(request);
    }
}
