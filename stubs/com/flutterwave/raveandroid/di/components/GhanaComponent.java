// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment;

public interface GhanaComponent {
  void inject(GhMobileMoneyFragment fragment);
}
