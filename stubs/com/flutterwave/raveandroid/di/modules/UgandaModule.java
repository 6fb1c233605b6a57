// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyContract;

public class UgandaModule {
  public final UgMobileMoneyContract.View view;

  public UgandaModule(UgMobileMoneyContract.View view) {
    this.view = view;
  }

  public UgMobileMoneyContract.View providesContract() {
    return view;
  }
}
