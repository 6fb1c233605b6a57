/*
 * Supplies the CardContract.View that a CardModule exposes. get() passes through provideInstance
 * to proxyProvidesContract, which reads the value from the module it holds.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardModule_ProvidesContractFactory implements Factory<CardContract.View> {
  public final CardModule module;

  public CardModule_ProvidesContractFactory(CardModule module) {
    this.module = module;
  }

  @Override
  public CardContract.View get() {
    return provideInstance(module);
  }

  public static CardModule_ProvidesContractFactory create(CardModule module) {
    return new CardModule_ProvidesContractFactory(module);
  }

  public static CardContract.View provideInstance(CardModule module) {
    return proxyProvidesContract(module);
  }

  public static CardContract.View proxyProvidesContract(CardModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
