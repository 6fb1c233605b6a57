// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyContract;
import dagger.internal.Preconditions;

public final class GhanaModule_ProvidesContractFactory {
  public static GhMobileMoneyContract.View proxyProvidesContract(GhanaModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
