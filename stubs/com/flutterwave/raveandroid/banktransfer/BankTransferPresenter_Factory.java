// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.banktransfer;

import android.content.Context;

public final class BankTransferPresenter_Factory {
  public static BankTransferPresenter newBankTransferPresenter(Context context, BankTransferContract.View view) {
    return new BankTransferPresenter(context, view);
  }
}
