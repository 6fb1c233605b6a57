// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ugmobilemoney;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Only the static field setters; unlike the Dagger-generated class, it does not implement
 * MembersInjector or offer injectMembers.
 */
public final class UgMobileMoneyPresenter_MembersInjector {
  public static void injectNetworkRequest(UgMobileMoneyPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }

  public static void injectAmountValidator(UgMobileMoneyPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectPhoneValidator(UgMobileMoneyPresenter instance, PhoneValidator value) {
    instance.phoneValidator = value;
  }

  public static void injectDeviceIdGetter(UgMobileMoneyPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectPayloadEncryptor(UgMobileMoneyPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }
}
