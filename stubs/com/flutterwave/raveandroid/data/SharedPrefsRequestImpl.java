// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.data;

import android.content.Context;
import com.google.gson.Gson;

public class SharedPrefsRequestImpl {
  public final Context context;
  public final Gson gson;

  public SharedPrefsRequestImpl(Context context, Gson gson) {
    this.context = context;
    this.gson = gson;
  }
}
