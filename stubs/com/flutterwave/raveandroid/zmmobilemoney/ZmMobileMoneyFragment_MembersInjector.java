// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.zmmobilemoney;

public final class ZmMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(ZmMobileMoneyFragment instance, ZmMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
