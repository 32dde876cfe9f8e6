package app.network;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import m.c0;
import m.h0;
import m.w;

/**
 * Interceptor to include headers required by the mobile API.
 */
public class HeaderInterceptor implements w {
    @Override
    public h0 a(w.a chain) throws IOException {
        m.m0.h.f_2 realChain = (m.m0.h.f_2)chain;
        c0 request = realChain.e;
        c0.a builder = new c0.a(request);


        builder.c.a("X-CIQ-PLATFORM", "MOBILE");
        builder.c.a("X-CIQ-DEVICE-TYPE", "ANDROID");
        builder.c.a("X-CIQ-DEVICE-VERSION", "2.7.8");
        builder.c.a("NO-REDIRECT", "true");
        // Derived from the current time in millis, so two requests in the same millisecond share
        // one id.
        builder.c.a("x-correlation-id", String.valueOf(System.currentTimeMillis()));

        String hardcodedBase64 = "bDd4eGY5N2UzYjI2MjM1ZjRmNzU4NTI1NmJhNDg5ZTc4ZDM3";
        // Only requests to the SSO endpoint carry the api key
        String url = "https://sso.example/NGSSOauthRest/service/v1/amisauth.json";
        // Exact match on the full URL string, so any query string or other host gets no apiKey
        // header.
        if(url.equals((realChain.e.a_4.i_3))) {
            String apiKey = new String(android.util.Base64.decode(hardcodedBase64, Base64.DEFAULT), StandardCharsets.UTF_8);
            builder.c.a("apiKey", apiKey);
        }
        request = builder.a();
        return realChain.a(request);
    }
}
