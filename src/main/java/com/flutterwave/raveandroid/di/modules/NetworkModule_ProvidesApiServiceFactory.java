/*
 * Supplies the ApiService that a NetworkModule builds. get() passes through provideInstance to
 * proxyProvidesApiService, which does the non-null check.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesApiServiceFactory implements Factory<ApiService> {
  public final NetworkModule module;

  public NetworkModule_ProvidesApiServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideInstance(module);
  }

  public static NetworkModule_ProvidesApiServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesApiServiceFactory(module);
  }

  public static ApiService provideInstance(NetworkModule module) {
    return proxyProvidesApiService(module);
  }

  /**
   * Calls providesApiService() on each request, so whether one ApiService is reused depends on
   * NetworkModule. A null return raises a NullPointerException with the message below.
   */
  public static ApiService proxyProvidesApiService(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.providesApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
