/*
 * Assembles the HTTP client that other code builds on: get() asks each injected provider once,
 * then wires the results in so that the cookie jar the client stores cookies in is the same object
 * XsrfInterceptor reads, and one NetworkMonitor is passed to three interceptors. Because every
 * get() call asks the providers again, whether two clients share a jar or monitor depends on how
 * those providers scope their instances.
 */
package app.di.module;

import app.network.HeaderInterceptor;
import app.network.MaintenanceInterceptor;
import app.network.NetworkErrorInterceptor;
import app.network.NetworkMonitor;
import app.network.PersistentCookieJar;
import app.network.SessionExpiryInterceptor;
import app.network.TidInterceptor;
import app.network.XsrfInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient with per-host pins, the cookie jar, a 60-second timeout and six
 * interceptors, all taken from one call's providers.
 */
public final class OkHttpClientProvider implements Provider {
  public final NetworkModule module;
  /**
   * Asked once per get(); that one instance becomes both the client's cookie store and the
   * XsrfInterceptor argument.
   */
  public final Provider<PersistentCookieJar> cookieProvider;
  public final Provider<NetworkMonitor> networkMonitorProvider;
  public final Provider<TidInterceptor> tidInterceptorProvider;

  public OkHttpClientProvider(NetworkModule module, Provider<PersistentCookieJar> cookieProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<TidInterceptor> tidInterceptorProvider) {
    this.module = module;
    this.cookieProvider = cookieProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.tidInterceptorProvider = tidInterceptorProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    PersistentCookieJar cookieJar = cookieProvider.get();
    NetworkMonitor networkMonitor = networkMonitorProvider.get();
    TidInterceptor tidInterceptor = tidInterceptorProvider.get();
    // The module check runs after all three providers have been called, so a null module still
    // triggers their get() calls before the NullPointerException is thrown.
    Objects.requireNonNull(networkModule);
    // Certificate pins per host
    CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
    // Pins are registered per host, and several hosts repeat the same pin, so a new host needs its
    // own lines.
    pinnerBuilder.add("gateway-test.example", "sha256/C5hRwRzti9nyPKNi674Lb2tmz51kBnCmdwGoWx5TEzM=");
    pinnerBuilder.add("gateway.example", "sha256/8AfO2by/19n7EmzekS5Q4Nfakv0Y97XXzQTNTuUE+fg=");
    pinnerBuilder.add("gateway-test.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.add("gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.add("gateway-test.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.add("gateway.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.add("service-int.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.add("service.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.add("service-int.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.add("service.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.add("service-int.example", "sha256/VoYKi2NrxVqE7cKoxd9CjOBTZIt1n2w7noceJog5Y/w=");
    // service-stg.example has only this one pin, while the other four hosts each have three, so
    // any certificate change on that host fails its connections until a matching pin is added.
    pinnerBuilder.add("service-stg.example", "sha256/VoYKi2NrxVqE7cKoxd9CjOBTZIt1n2w7noceJog5Y/w=");
    // OkHttp accepts a pinned host when any one of its pins matches the certificate chain; this
    // pin is the only one not shared with another host.
    pinnerBuilder.add("service.example", "sha256/RkD5guULIXHwI8GPXHchgj9eAJr94dpdV+yi7Nxi9AY=");
    CertificatePinner certificatePinner = pinnerBuilder.build();
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.certificatePinner(certificatePinner);
    clientBuilder.cookieJar(cookieJar);
    // With redirects off, 3xx responses come back to the interceptors and callers as they are, so
    // any redirect handling has to happen above this client.
    clientBuilder.followRedirects(false);
    // Only the read timeout is changed; the connect and write timeouts keep OkHttp's defaults.
    clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
    // NetworkErrorInterceptor, MaintenanceInterceptor and SessionExpiryInterceptor share one
    // networkMonitor, and XsrfInterceptor gets the same cookieJar the client stores cookies in.
    clientBuilder.addInterceptor(new HeaderInterceptor());
    // Application interceptors run in the order added on the request and in reverse on the
    // response, so HeaderInterceptor sees the request first and SessionExpiryInterceptor sits
    // closest to the network; reordering these lines changes which one sees the others' changes.
    clientBuilder.addInterceptor(tidInterceptor);
    clientBuilder.addInterceptor(new MaintenanceInterceptor(networkMonitor));
    clientBuilder.addInterceptor(new XsrfInterceptor(cookieJar));
    clientBuilder.addInterceptor(new NetworkErrorInterceptor(networkMonitor));
    clientBuilder.addInterceptor(new SessionExpiryInterceptor(networkMonitor));
    return clientBuilder.build();
  }
}
