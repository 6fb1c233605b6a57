// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import android.content.Context;
import android.telephony.TelephonyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() passes the provided context to the module's TelephonyManager lookup and throws if
 * that returns null.
 */
public final class AndroidModule_ProvidesTelephonyManagerFactory implements Factory<TelephonyManager> {
  public final AndroidModule module;
  public final Provider<Context> contextProvider;

  public AndroidModule_ProvidesTelephonyManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return Preconditions.checkNotNull(module.providesTelephonyManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvidesTelephonyManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesTelephonyManagerFactory(module, contextProvider);
  }
}
