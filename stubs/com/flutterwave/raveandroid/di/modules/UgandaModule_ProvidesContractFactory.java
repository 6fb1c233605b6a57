// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyContract;
import dagger.internal.Preconditions;

public final class UgandaModule_ProvidesContractFactory {
  public static UgMobileMoneyContract.View proxyProvidesContract(UgandaModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
