/*
 * Builds DeviceIdGetter objects for Dagger from a Context and a TelephonyManager. Each get() call
 * reads both providers again and constructs a new object, so any reuse depends on whatever wraps
 * this factory. create() wraps given providers, while newDeviceIdGetter takes ready values.
 */
package com.flutterwave.raveandroid;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdGetter_Factory implements Factory<DeviceIdGetter> {
  /**
   * The providers are kept unresolved, so their get() runs only when a DeviceIdGetter is
   * requested.
   */
  public final Provider<Context> contextProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public DeviceIdGetter_Factory(Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public DeviceIdGetter get() {
    return provideInstance(contextProvider, telephonyManagerProvider);
  }

  public static DeviceIdGetter_Factory create(Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new DeviceIdGetter_Factory(contextProvider, telephonyManagerProvider);
  }

  public static DeviceIdGetter newDeviceIdGetter(Context context,
      TelephonyManager telephonyManager) {
    return new DeviceIdGetter(context, telephonyManager);
  }

  /**
   * Resolves the context first and then the telephony manager, and passes both to the constructor
   * in that order.
   */
  public static DeviceIdGetter provideInstance(Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new DeviceIdGetter(contextProvider.get(), telephonyManagerProvider.get());
  }
}
