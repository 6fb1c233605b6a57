/*
 * Hands Dagger a fresh TransactionStatusChecker on each get(), passing in the Gson the provider
 * returns at call time. Whether that Gson is shared depends on the provider's own scoping.
 * create() only stores the provider, and newTransactionStatusChecker accepts a ready Gson.
 */
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionStatusChecker_Factory implements Factory<TransactionStatusChecker> {
  public final Provider<Gson> gsonProvider;

  public TransactionStatusChecker_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TransactionStatusChecker get() {
    return provideInstance(gsonProvider);
  }

  public static TransactionStatusChecker_Factory create(Provider<Gson> gsonProvider) {
    return new TransactionStatusChecker_Factory(gsonProvider);
  }

  public static TransactionStatusChecker newTransactionStatusChecker(Gson gson) {
    return new TransactionStatusChecker(gson);
  }

  public static TransactionStatusChecker provideInstance(Provider<Gson> gsonProvider) {
    return new TransactionStatusChecker(gsonProvider.get());
  }
}
