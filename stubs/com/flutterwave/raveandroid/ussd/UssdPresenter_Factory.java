// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ussd;

import android.content.Context;

public final class UssdPresenter_Factory {
  public static UssdPresenter newUssdPresenter(Context context, UssdContract.View view) {
    return new UssdPresenter(context, view);
  }
}
