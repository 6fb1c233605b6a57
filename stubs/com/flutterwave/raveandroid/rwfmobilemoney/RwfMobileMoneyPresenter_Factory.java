// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.rwfmobilemoney;

import android.content.Context;

public final class RwfMobileMoneyPresenter_Factory {
  public static RwfMobileMoneyPresenter newRwfMobileMoneyPresenter(Context context, RwfMobileMoneyContract.View view) {
    return new RwfMobileMoneyPresenter(context, view);
  }
}
