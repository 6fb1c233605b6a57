// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.uk;

import android.content.Context;

public final class UkPresenter_Factory {
  public static UkPresenter newUkPresenter(Context context, UkContract.View view) {
    return new UkPresenter(context, view);
  }
}
