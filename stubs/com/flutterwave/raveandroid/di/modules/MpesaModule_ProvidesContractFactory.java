// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.mpesa.MpesaContract;
import dagger.internal.Preconditions;

public final class MpesaModule_ProvidesContractFactory {
  public static MpesaContract.View proxyProvidesContract(MpesaModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
