// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class TransactionStatusChecker {
  public final Gson gson;

  public TransactionStatusChecker(Gson gson) {
    this.gson = gson;
  }
}
