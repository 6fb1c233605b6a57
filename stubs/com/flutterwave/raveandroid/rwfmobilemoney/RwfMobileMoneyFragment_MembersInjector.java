// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.rwfmobilemoney;

public final class RwfMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(RwfMobileMoneyFragment instance, RwfMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
