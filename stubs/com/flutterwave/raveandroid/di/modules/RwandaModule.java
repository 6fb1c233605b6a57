// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyContract;

public class RwandaModule {
  public final RwfMobileMoneyContract.View view;

  public RwandaModule(RwfMobileMoneyContract.View view) {
    this.view = view;
  }

  public RwfMobileMoneyContract.View providesContract() {
    return view;
  }
}
