// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.zmmobilemoney;

import android.content.Context;

public final class ZmMobileMoneyPresenter_Factory {
  public static ZmMobileMoneyPresenter newZmMobileMoneyPresenter(Context context, ZmMobileMoneyContract.View view) {
    return new ZmMobileMoneyPresenter(context, view);
  }
}
