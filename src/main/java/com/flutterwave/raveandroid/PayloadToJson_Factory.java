/*
 * Supplies a new PayloadToJson on each get(), built from whatever Gson the stored provider returns
 * then. create() only wraps the provider, and newPayloadToJson builds directly from a Gson.
 */
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayloadToJson_Factory implements Factory<PayloadToJson> {
  public final Provider<Gson> gsonProvider;

  public PayloadToJson_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PayloadToJson get() {
    return provideInstance(gsonProvider);
  }

  public static PayloadToJson_Factory create(Provider<Gson> gsonProvider) {
    return new PayloadToJson_Factory(gsonProvider);
  }

  public static PayloadToJson newPayloadToJson(Gson gson) {
    return new PayloadToJson(gson);
  }

  public static PayloadToJson provideInstance(Provider<Gson> gsonProvider) {
    return new PayloadToJson(gsonProvider.get());
  }
}
