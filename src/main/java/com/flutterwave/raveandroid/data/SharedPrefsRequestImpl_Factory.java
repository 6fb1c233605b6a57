/*
 * Supplies SharedPrefsRequestImpl objects from a Context provider and a Gson provider. Each get()
 * asks both providers once and passes the results to the two-argument constructor, through the
 * same provideInstance path the static methods expose.
 */
package com.flutterwave.raveandroid.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsRequestImpl_Factory implements Factory<SharedPrefsRequestImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public SharedPrefsRequestImpl_Factory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPrefsRequestImpl get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static SharedPrefsRequestImpl_Factory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SharedPrefsRequestImpl_Factory(contextProvider, gsonProvider);
  }

  public static SharedPrefsRequestImpl newSharedPrefsRequestImpl(Context context, Gson gson) {
    return new SharedPrefsRequestImpl(context, gson);
  }

  public static SharedPrefsRequestImpl provideInstance(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Builds a new SharedPrefsRequestImpl on every call. Which Context it receives depends
    // entirely on what the bound provider returns.
    return new SharedPrefsRequestImpl(contextProvider.get(), gsonProvider.get());
  }
}
