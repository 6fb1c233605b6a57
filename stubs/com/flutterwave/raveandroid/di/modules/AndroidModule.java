// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import android.content.Context;
import android.telephony.TelephonyManager;

public class AndroidModule {
  public final Context context;

  public AndroidModule(Context context) {
    this.context = context;
  }

  public Context providesContext() {
    return context;
  }

  public TelephonyManager providesTelephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }
}
