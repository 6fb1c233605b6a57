// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment;

public interface ZambiaComponent {
  void inject(ZmMobileMoneyFragment fragment);
}
