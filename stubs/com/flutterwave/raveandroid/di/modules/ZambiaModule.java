// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyContract;

public class ZambiaModule {
  public final ZmMobileMoneyContract.View view;

  public ZambiaModule(ZmMobileMoneyContract.View view) {
    this.view = view;
  }

  public ZmMobileMoneyContract.View providesContract() {
    return view;
  }
}
