// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.card;

public final class CardFragment_MembersInjector {
  public static void injectPresenter(CardFragment instance, CardPresenter presenter) {
    instance.presenter = presenter;
  }
}
