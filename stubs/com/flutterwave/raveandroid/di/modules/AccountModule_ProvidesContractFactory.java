// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.account.AccountContract;
import dagger.internal.Preconditions;

public final class AccountModule_ProvidesContractFactory {
  public static AccountContract.View proxyProvidesContract(AccountModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
