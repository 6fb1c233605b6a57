// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.banktransfer.BankTransferContract;

public class BankTransferModule {
  public final BankTransferContract.View view;

  public BankTransferModule(BankTransferContract.View view) {
    this.view = view;
  }

  public BankTransferContract.View providesContract() {
    return view;
  }
}
