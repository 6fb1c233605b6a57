// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class PayloadToJsonConverter {
  public final Gson gson;

  public PayloadToJsonConverter(Gson gson) {
    this.gson = gson;
  }
}
