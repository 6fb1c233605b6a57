// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ach.AchFragment;

public interface AchComponent {
  void inject(AchFragment fragment);
}
