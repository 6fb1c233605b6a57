// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ach.AchContract;

public class AchModule {
  public final AchContract.View view;

  public AchModule(AchContract.View view) {
    this.view = view;
  }

  public AchContract.View providesContract() {
    return view;
  }
}
