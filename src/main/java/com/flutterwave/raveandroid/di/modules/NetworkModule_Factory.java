/*
 * Builds NetworkModule from one String provider. That string is used twice: as the constructor
 * argument, and as the value later written to the module's baseUrl field through
 * NetworkModule_MembersInjector.
 */
package com.flutterwave.raveandroid.di.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_Factory implements Factory<NetworkModule> {
  public final Provider<String> baseUrlAndUrlProvider;

  public NetworkModule_Factory(Provider<String> baseUrlAndUrlProvider) {
    this.baseUrlAndUrlProvider = baseUrlAndUrlProvider;
  }

  @Override
  public NetworkModule get() {
    return provideInstance(baseUrlAndUrlProvider);
  }

  public static NetworkModule_Factory create(Provider<String> baseUrlAndUrlProvider) {
    return new NetworkModule_Factory(baseUrlAndUrlProvider);
  }

  /**
   * Reads the provider twice. injectBaseUrl runs after the constructor, so its string is the last
   * value written to baseUrl.
   */
  public static NetworkModule provideInstance(Provider<String> baseUrlAndUrlProvider) {
    NetworkModule instance = new NetworkModule(baseUrlAndUrlProvider.get());
    NetworkModule_MembersInjector.injectBaseUrl(instance, baseUrlAndUrlProvider.get());
    return instance;
  }

  /**
   * Skips field injection, so baseUrl keeps whatever value the constructor left in it.
   */
  public static NetworkModule newNetworkModule(String baseUrlAndUrl) {
    return new NetworkModule(baseUrlAndUrl);
  }
}
