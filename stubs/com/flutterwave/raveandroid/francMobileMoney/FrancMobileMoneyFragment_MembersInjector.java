// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.francMobileMoney;

public final class FrancMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(FrancMobileMoneyFragment instance, FrancMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
