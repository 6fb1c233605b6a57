// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ghmobilemoney;

public final class GhMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(GhMobileMoneyFragment instance, GhMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
