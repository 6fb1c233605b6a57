// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ach.AchContract;
import dagger.internal.Preconditions;

public final class AchModule_ProvidesContractFactory {
  public static AchContract.View proxyProvidesContract(AchModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
