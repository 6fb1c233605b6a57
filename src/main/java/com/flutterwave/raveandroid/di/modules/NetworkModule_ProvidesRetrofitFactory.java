/*
 * Supplies the Retrofit instance that a NetworkModule builds. get() passes through provideInstance
 * to proxyProvidesRetrofit.
 */
package com.flutterwave.raveandroid.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  public final NetworkModule module;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit provideInstance(NetworkModule module) {
    return proxyProvidesRetrofit(module);
  }

  public static Retrofit proxyProvidesRetrofit(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
