// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyContract;

public class FrancModule {
  public final FrancMobileMoneyContract.View view;

  public FrancModule(FrancMobileMoneyContract.View view) {
    this.view = view;
  }

  public FrancMobileMoneyContract.View providesContract() {
    return view;
  }
}
