// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ach;

public final class AchFragment_MembersInjector {
  public static void injectPresenter(AchFragment instance, AchPresenter presenter) {
    instance.presenter = presenter;
  }
}
