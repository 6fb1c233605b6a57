// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyContract;

public class GhanaModule {
  public final GhMobileMoneyContract.View view;

  public GhanaModule(GhMobileMoneyContract.View view) {
    this.view = view;
  }

  public GhMobileMoneyContract.View providesContract() {
    return view;
  }
}
