/*
 * Supplies the Gson instance that a NetworkModule produces. get() passes through provideInstance
 * to proxyGson.
 */
package com.flutterwave.raveandroid.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GsonFactory implements Factory<Gson> {
  public final NetworkModule module;

  public NetworkModule_GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static NetworkModule_GsonFactory create(NetworkModule module) {
    return new NetworkModule_GsonFactory(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyGson(module);
  }

  /**
   * Calls gson() on each request and keeps no copy in this factory. A null result becomes a
   * NullPointerException with the message below.
   */
  public static Gson proxyGson(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
