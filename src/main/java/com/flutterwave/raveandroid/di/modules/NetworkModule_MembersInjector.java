/*
 * Writes a base URL string into a NetworkModule's baseUrl field after the module is built.
 * injectMembers gets the string from the provider, while the static injectBaseUrl lets callers
 * such as NetworkModule_Factory pass it in directly.
 */
package com.flutterwave.raveandroid.di.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkModule_MembersInjector implements MembersInjector<NetworkModule> {
  public final Provider<String> baseUrlProvider;

  public NetworkModule_MembersInjector(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public void injectMembers(NetworkModule instance) {
    injectBaseUrl(instance, baseUrlProvider.get());
  }

  public static MembersInjector<NetworkModule> create(Provider<String> baseUrlProvider) {
    return new NetworkModule_MembersInjector(baseUrlProvider);
  }

  /**
   * Assigns the field directly, so a null baseUrl is stored as it is.
   */
  public static void injectBaseUrl(NetworkModule instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }
}
