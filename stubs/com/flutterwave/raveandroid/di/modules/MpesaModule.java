// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.mpesa.MpesaContract;

public class MpesaModule {
  public final MpesaContract.View view;

  public MpesaModule(MpesaContract.View view) {
    this.view = view;
  }

  public MpesaContract.View providesContract() {
    return view;
  }
}
