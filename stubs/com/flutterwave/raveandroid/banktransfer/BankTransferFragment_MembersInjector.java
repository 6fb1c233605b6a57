// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.banktransfer;

public final class BankTransferFragment_MembersInjector {
  public static void injectPresenter(BankTransferFragment instance, BankTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
