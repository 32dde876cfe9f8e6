/*
 * Hands out a partly configured Retrofit.Builder rather than a built Retrofit, so callers must
 * still set a base URL and call build(). Each get() asks for a Moshi and a client from their
 * providers before the module check.
 */
package app.di.module;

import com.squareup.moshi.Moshi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Returns a Retrofit.Builder whose call factory is client and which holds one converter built from
 * moshi.
 */
public final class RetrofitBuilderProvider implements Provider {
  public final NetworkModule module;
  public final Provider<Moshi> moshiProvider;
  public final Provider<OkHttpClient> clientProvider;

  public RetrofitBuilderProvider(NetworkModule module, Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    Moshi moshi = moshiProvider.get();
    OkHttpClient client = clientProvider.get();
    Objects.requireNonNull(networkModule);
    Retrofit.Builder builder = new Retrofit.Builder();
    // Retrofit uses this OkHttpClient as its call factory, so the pins, cookies and interceptors
    // set on the client apply to every request made through services built from this builder.
    builder.client(client);
    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
    builder.addConverterFactory(converterFactory);
    return builder;
  }
}
