/*
 * Creates PayloadToJsonConverter objects for Dagger, each built from the Gson that the stored
 * provider yields at that moment. The provider stays unresolved until get();
 * newPayloadToJsonConverter is for callers that already hold a Gson.
 */
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayloadToJsonConverter_Factory implements Factory<PayloadToJsonConverter> {
  public final Provider<Gson> gsonProvider;

  public PayloadToJsonConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PayloadToJsonConverter get() {
    return provideInstance(gsonProvider);
  }

  public static PayloadToJsonConverter_Factory create(Provider<Gson> gsonProvider) {
    return new PayloadToJsonConverter_Factory(gsonProvider);
  }

  public static PayloadToJsonConverter newPayloadToJsonConverter(Gson gson) {
    return new PayloadToJsonConverter(gson);
  }

  public static PayloadToJsonConverter provideInstance(Provider<Gson> gsonProvider) {
    return new PayloadToJsonConverter(gsonProvider.get());
  }
}
