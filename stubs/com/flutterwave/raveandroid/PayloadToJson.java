// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class PayloadToJson {
  public final Gson gson;

  public PayloadToJson(Gson gson) {
    this.gson = gson;
  }
}
