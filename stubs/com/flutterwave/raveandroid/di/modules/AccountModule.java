// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.account.AccountContract;

public class AccountModule {
  public final AccountContract.View view;

  public AccountModule(AccountContract.View view) {
    this.view = view;
  }

  public AccountContract.View providesContract() {
    return view;
  }
}
