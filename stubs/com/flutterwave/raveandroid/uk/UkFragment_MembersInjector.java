// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.uk;

public final class UkFragment_MembersInjector {
  public static void injectPresenter(UkFragment instance, UkPresenter presenter) {
    instance.presenter = presenter;
  }
}
