/*
 * Supplies NetworkRequestImpl objects by passing the current values of the Retrofit, ApiService
 * and Gson providers to its three-argument constructor. get() and the static provideInstance share
 * that path, while newNetworkRequestImpl takes ready-made values instead of providers.
 */
package com.flutterwave.raveandroid.data;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkRequestImpl_Factory implements Factory<NetworkRequestImpl> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> serviceProvider;

  public final Provider<Gson> gsonProvider;

  public NetworkRequestImpl_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> serviceProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkRequestImpl get() {
    return provideInstance(retrofitProvider, serviceProvider, gsonProvider);
  }

  public static NetworkRequestImpl_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> serviceProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkRequestImpl_Factory(retrofitProvider, serviceProvider, gsonProvider);
  }

  public static NetworkRequestImpl newNetworkRequestImpl(
      Retrofit retrofit, ApiService service, Gson gson) {
    return new NetworkRequestImpl(retrofit, service, gson);
  }

  public static NetworkRequestImpl provideInstance(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> serviceProvider,
      Provider<Gson> gsonProvider) {
    // Arguments are evaluated left to right, so retrofitProvider is asked first. Each call
    // constructs a new NetworkRequestImpl, and no field-injection step follows.
    return new NetworkRequestImpl(retrofitProvider.get(), serviceProvider.get(), gsonProvider.get());
  }
}
