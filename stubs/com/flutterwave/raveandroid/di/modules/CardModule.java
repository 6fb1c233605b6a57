// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

public class CardModule {
  public final CardContract.View view;

  public CardModule(CardContract.View view) {
    this.view = view;
  }

  public CardContract.View providesContract() {
    return view;
  }
}
