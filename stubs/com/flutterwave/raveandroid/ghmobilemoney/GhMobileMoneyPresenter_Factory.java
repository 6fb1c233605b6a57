// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ghmobilemoney;

import android.content.Context;

public final class GhMobileMoneyPresenter_Factory {
  public static GhMobileMoneyPresenter newGhMobileMoneyPresenter(Context context, GhMobileMoneyContract.View view) {
    return new GhMobileMoneyPresenter(context, view);
  }
}
