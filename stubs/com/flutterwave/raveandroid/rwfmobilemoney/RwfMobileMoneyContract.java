// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.rwfmobilemoney;

public interface RwfMobileMoneyContract {
  interface View {}
}
