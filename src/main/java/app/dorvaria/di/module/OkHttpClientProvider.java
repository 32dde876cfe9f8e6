package app.dorvaria.di.module;

import app.network.HeaderInterceptor;
import app.network.MaintenanceInterceptor;
import app.network.NetworkErrorInterceptor;
import app.network.NetworkMonitor;
import app.network.PersistentCookieJar;
import app.network.SessionExpiryInterceptor;
import app.network.TidInterceptor;
import app.network.XsrfInterceptor;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.z;

/**
 * Builds z with per-host pins, the cookie jar, a 60-second timeout and six interceptors, all taken
 * from one call's providers.
 */
public final class OkHttpClientProvider implements k.a.a {
  public final NetworkModule module;
  public final k.a.a<PersistentCookieJar> cookieProvider;
  public final k.a.a<NetworkMonitor> interceptorProvider;
  public final k.a.a<TidInterceptor> trackerProvider;

  public OkHttpClientProvider(NetworkModule module, k.a.a< PersistentCookieJar> cookieProvider,
      k.a.a<NetworkMonitor> interceptorProvider, k.a.a<TidInterceptor> trackerProvider) {
    this.module = module;
    this.cookieProvider = cookieProvider;
    this.interceptorProvider = interceptorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    PersistentCookieJar cookieJar = cookieProvider.get();
    NetworkMonitor networkMonitor = interceptorProvider.get();
    TidInterceptor tidInterceptor = trackerProvider.get();
    Objects.requireNonNull(networkModule);
    // Certificate pins per host
    m.j_2.a pinnerBuilder = new m.j_2.a();
    // Pins are registered per host, and several hosts repeat the same pin, so a new host needs its
    // own lines.
    pinnerBuilder.a("gateway-test.example", "sha256/C5hRwRzti9nyPKNi674Lb2tmz51kBnCmdwGoWx5TEzM=");
    pinnerBuilder.a("gateway.example", "sha256/8AfO2by/19n7EmzekS5Q4Nfakv0Y97XXzQTNTuUE+fg=");
    pinnerBuilder.a("gateway-test.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.a("gateway.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.a("gateway-test.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.a("gateway.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.a("service-int.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.a("service.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=");
    pinnerBuilder.a("service-int.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.a("service.example", "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=");
    pinnerBuilder.a("service-int.example", "sha256/VoYKi2NrxVqE7cKoxd9CjOBTZIt1n2w7noceJog5Y/w=");
    pinnerBuilder.a("service-stg.example", "sha256/VoYKi2NrxVqE7cKoxd9CjOBTZIt1n2w7noceJog5Y/w=");
    pinnerBuilder.a("service.example", "sha256/RkD5guULIXHwI8GPXHchgj9eAJr94dpdV+yi7Nxi9AY=");
    // The pins are copied into a LinkedHashSet, keeping insertion order and dropping entries that
    // compare equal.
    m.j_2 certificatePinner = new m.j_2(new LinkedHashSet<>(pinnerBuilder.a), null);
    z.b clientBuilder = new z.b();
    clientBuilder.o = certificatePinner;
    // A null cookie jar fails here with "cookieJar == null" before it reaches clientBuilder.
    Objects.requireNonNull(cookieJar, "cookieJar == null");
    clientBuilder.i = cookieJar;
    clientBuilder.u = false;
    // The 60-second timeout is set through m.m0.e.b, which also receives the label "timeout".
    clientBuilder.y = m.m0.e.b("timeout", 60L, TimeUnit.SECONDS);
    // HeaderInterceptor, MaintenanceInterceptor and SessionExpiryInterceptor share one
    // networkMonitor, and XsrfInterceptor gets the same cookieJar the client stores cookies in.
    clientBuilder.a(new HeaderInterceptor(networkMonitor));
    clientBuilder.a(tidInterceptor);
    clientBuilder.a(new MaintenanceInterceptor(networkMonitor));
    clientBuilder.a(new XsrfInterceptor(cookieJar));
    clientBuilder.a(new NetworkErrorInterceptor());
    clientBuilder.a(new SessionExpiryInterceptor(networkMonitor));
    return new z(clientBuilder);
  }
}
