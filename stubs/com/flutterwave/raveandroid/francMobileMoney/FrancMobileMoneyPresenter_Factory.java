// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.francMobileMoney;

import android.content.Context;

public final class FrancMobileMoneyPresenter_Factory {
  public static FrancMobileMoneyPresenter newFrancMobileMoneyPresenter(Context context, FrancMobileMoneyContract.View view) {
    return new FrancMobileMoneyPresenter(context, view);
  }
}
