// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyContract;
import dagger.internal.Preconditions;

public final class ZambiaModule_ProvidesContractFactory {
  public static ZmMobileMoneyContract.View proxyProvidesContract(ZambiaModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
