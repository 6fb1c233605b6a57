// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ugmobilemoney;

public final class UgMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(UgMobileMoneyFragment instance, UgMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
