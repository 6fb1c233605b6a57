/*
 * Creates CardNoValidator objects through a factory that holds no state and is shared as the one
 * static INSTANCE. create() returns that shared factory, while get() and newCardNoValidator()
 * build a new validator on every call.
 */
package com.flutterwave.raveandroid.validators;

import dagger.internal.Factory;

public final class CardNoValidator_Factory implements Factory<CardNoValidator> {
  public static final CardNoValidator_Factory INSTANCE = new CardNoValidator_Factory();

  @Override
  public CardNoValidator get() {
    return provideInstance();
  }

  public static CardNoValidator_Factory create() {
    return INSTANCE;
  }

  public static CardNoValidator provideInstance() {
    return new CardNoValidator();
  }

  public static CardNoValidator newCardNoValidator() {
    return new CardNoValidator();
  }
}
