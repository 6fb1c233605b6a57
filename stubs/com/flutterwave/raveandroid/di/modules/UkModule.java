// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.uk.UkContract;

public class UkModule {
  public final UkContract.View view;

  public UkModule(UkContract.View view) {
    this.view = view;
  }

  public UkContract.View providesContract() {
    return view;
  }
}
