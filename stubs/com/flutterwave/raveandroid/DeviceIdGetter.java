// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdGetter {
  public final Context context;
  public final TelephonyManager telephonyManager;

  public DeviceIdGetter(Context context, TelephonyManager telephonyManager) {
    this.context = context;
    this.telephonyManager = telephonyManager;
  }
}
