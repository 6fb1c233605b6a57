// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.mpesa;

import android.content.Context;

public final class MpesaPresenter_Factory {
  public static MpesaPresenter newMpesaPresenter(Context context, MpesaContract.View view) {
    return new MpesaPresenter(context, view);
  }
}
