// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ussd;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Has only static setters; Dagger's generated injector also implements MembersInjector, whose
 * injectMembers sets every field.
 */
public final class UssdPresenter_MembersInjector {
  public static void injectAmountValidator(UssdPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectPayloadToJson(UssdPresenter instance, PayloadToJson value) {
    instance.payloadToJson = value;
  }

  public static void injectPayloadEncryptor(UssdPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }

  public static void injectDeviceIdGetter(UssdPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectNetworkRequest(UssdPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }
}
