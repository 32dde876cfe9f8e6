package app.dorvaria.di.module;

import app.api.MobileApi;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import m.v;
import m.z;

import o.a0;
import o.b0;
import o.s;
import o.w;

/**
 * Builds the MobileApi proxy from the builder that builderProvider supplies, checking the base URL
 * and the interface first.
 */
public final class RetrofitProvider implements k.a.a {
  public final NetworkModule module;
  public final k.a.a<b0.a> builderProvider;

  public RetrofitProvider(NetworkModule module, k.a.a<b0.a> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    b0.a builder = builderProvider.get();
    Objects.requireNonNull(networkModule);
    Objects.requireNonNull(builder);
    v baseUrl = v.j("https://service.example");
    List<String> segments = baseUrl.f;
    // A trailing slash leaves an empty last path segment; any other last segment is rejected here.
    if (!"".equals(segments.get(segments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    builder.c = baseUrl;
    m.h_2.a configuredCallFactory = builder.b;
    // With no call factory on the builder, a new z built from default z.b settings is used.
    m.h_2.a callFactory = configuredCallFactory == null ? new z(new z.b()) : configuredCallFactory;
    Executor executor = builder.a.a();
    ArrayList callAdapterFactories = new ArrayList<>(builder.e);
    w platform = builder.a;
    o.i_2 defaultCallAdapterFactory = new o.i_2(executor);
    // Builder-supplied call adapters come first, then the defaults: two when platform.a is set,
    // otherwise one.
    callAdapterFactories.addAll(platform.a
        ? Arrays.asList(new o.e.a[]{o.g_2.a, defaultCallAdapterFactory})
        : Collections.singletonList(defaultCallAdapterFactory));
    // Capacity is exact: one built-in converter, the builder's, and one more when builder.a.a is
    // set; two builder converters with it set gives 4.
    ArrayList converterFactories = new ArrayList<>(builder.d.size() + 1 + (builder.a.a ? 1 : 0));
    converterFactories.add(new o.c());
    converterFactories.addAll(builder.d);
    converterFactories.addAll(builder.a.a ? Collections.singletonList(s.a) : Collections.emptyList());
    b0 retrofit = new b0(callFactory, builder.c, Collections.unmodifiableList(converterFactories),
        Collections.unmodifiableList(callAdapterFactories), executor, false);
    if (!MobileApi.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    // Walks MobileApi and every super-interface breadth-first; a generic interface anywhere in the
    // hierarchy fails the build.
    ArrayDeque deque = new ArrayDeque<>(1);
    deque.add(MobileApi.class);
    while (!deque.isEmpty()) {
      Class candidate = (Class) deque.removeFirst();
      if (candidate.getTypeParameters().length != 0) {
        StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
        message.append(candidate.getName());
        if (candidate != MobileApi.class) {
          message.append(" which is an interface of ");
          message.append(MobileApi.class.getName());
        }
        throw new IllegalArgumentException(message.toString());
      }
      Collections.addAll(deque, candidate.getInterfaces());
    }
    // Eagerly validate the declared service methods
    if (retrofit.f) {
      w currentPlatform = w.c;
      for (Method method : MobileApi.class.getDeclaredMethods()) {
        // Skips default methods when currentPlatform.a is set, and static methods always; every
        // other declared method goes to retrofit.b.
        if ((currentPlatform.a && method.isDefault() ? 1 : 0) == 0 && !Modifier.isStatic(method.getModifiers())) {
          retrofit.b(method);
        }
      }
    }
    // Every MobileApi call on the proxy is routed to an a0 handler holding retrofit.
    MobileApi api = (MobileApi) Proxy.newProxyInstance(MobileApi.class.getClassLoader(),
        new Class[]{MobileApi.class}, new a0(retrofit, MobileApi.class));
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
