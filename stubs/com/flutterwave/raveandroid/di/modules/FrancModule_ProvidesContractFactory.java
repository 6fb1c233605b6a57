// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyContract;
import dagger.internal.Preconditions;

public final class FrancModule_ProvidesContractFactory {
  public static FrancMobileMoneyContract.View proxyProvidesContract(FrancModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
