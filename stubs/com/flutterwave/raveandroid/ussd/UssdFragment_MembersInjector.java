// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ussd;

public final class UssdFragment_MembersInjector {
  public static void injectPresenter(UssdFragment instance, UssdPresenter presenter) {
    instance.presenter = presenter;
  }
}
