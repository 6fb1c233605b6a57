// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ugmobilemoney;

import android.content.Context;

public final class UgMobileMoneyPresenter_Factory {
  public static UgMobileMoneyPresenter newUgMobileMoneyPresenter(Context context, UgMobileMoneyContract.View view) {
    return new UgMobileMoneyPresenter(context, view);
  }
}
