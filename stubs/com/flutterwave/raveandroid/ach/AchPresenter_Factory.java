// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ach;

import android.content.Context;

public final class AchPresenter_Factory {
  public static AchPresenter newAchPresenter(Context context, AchContract.View view) {
    return new AchPresenter(context, view);
  }
}
