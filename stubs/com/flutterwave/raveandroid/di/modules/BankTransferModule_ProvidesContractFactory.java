// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.banktransfer.BankTransferContract;
import dagger.internal.Preconditions;

public final class BankTransferModule_ProvidesContractFactory {
  public static BankTransferContract.View proxyProvidesContract(BankTransferModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
