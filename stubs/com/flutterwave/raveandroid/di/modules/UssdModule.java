// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ussd.UssdContract;

public class UssdModule {
  public final UssdContract.View view;

  public UssdModule(UssdContract.View view) {
    this.view = view;
  }

  public UssdContract.View providesContract() {
    return view;
  }
}
