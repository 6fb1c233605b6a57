// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyContract;
import dagger.internal.Preconditions;

public final class RwandaModule_ProvidesContractFactory {
  public static RwfMobileMoneyContract.View proxyProvidesContract(RwandaModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
