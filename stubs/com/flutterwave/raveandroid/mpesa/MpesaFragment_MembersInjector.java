// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.mpesa;

public final class MpesaFragment_MembersInjector {
  public static void injectPresenter(MpesaFragment instance, MpesaPresenter presenter) {
    instance.presenter = presenter;
  }
}
