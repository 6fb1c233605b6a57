/*
 * Builds CardModule objects, taking the card view from a Provider each time get() is called. get()
 * runs through provideInstance, while newCardModule takes a view the caller has already resolved.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_Factory implements Factory<CardModule> {
  public final Provider<CardContract.View> viewProvider;

  public CardModule_Factory(Provider<CardContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public CardModule get() {
    return provideInstance(viewProvider);
  }

  public static CardModule_Factory create(Provider<CardContract.View> viewProvider) {
    return new CardModule_Factory(viewProvider);
  }

  /**
   * Calls viewProvider.get() on every call, so each new CardModule holds whatever view the
   * provider returns at that moment.
   */
  public static CardModule provideInstance(Provider<CardContract.View> viewProvider) {
    return new CardModule(viewProvider.get());
  }

  public static CardModule newCardModule(CardContract.View view) {
    return new CardModule(view);
  }
}
