// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.uk;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Static field setters only; Dagger's generated class also implements MembersInjector with
 * injectMembers.
 */
public final class UkPresenter_MembersInjector {
  public static void injectNetworkRequest(UkPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }

  public static void injectAmountValidator(UkPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectDeviceIdGetter(UkPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectPayloadEncryptor(UkPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }
}
