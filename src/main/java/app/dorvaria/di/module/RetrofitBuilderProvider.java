package app.dorvaria.di.module;

import i.e.a.w;

import java.util.Objects;

import m.z;

import o.b0;

/**
 * Returns a b0.a whose builder.b is client, the call factory RetrofitProvider reads, and whose
 * builder.d holds one converter built from moshi.
 */
public final class RetrofitBuilderProvider implements k.a.a {
  public final NetworkModule module;
  public final k.a.a<w> moshiProvider;
  public final k.a.a<z> clientProvider;

  public RetrofitBuilderProvider(NetworkModule module, k.a.a<w> moshiProvider,
      k.a.a<z> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    w moshi = moshiProvider.get();
    z client = clientProvider.get();
    Objects.requireNonNull(networkModule);
    b0.a builder = new b0.a();
    Objects.requireNonNull(client, "client == null");
    builder.b = client;
    Objects.requireNonNull(moshi, "moshi == null");
    o.g0.a.a converterFactory = new o.g0.a.a(moshi, false, false, false);
    builder.d.add(converterFactory);
    return builder;
  }
}
