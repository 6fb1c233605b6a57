// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ghmobilemoney;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Unlike Dagger's generated injector, this stub has no create or injectMembers, so each field
 * needs its own static call.
 */
public final class GhMobileMoneyPresenter_MembersInjector {
  public static void injectNetworkRequest(GhMobileMoneyPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }

  public static void injectAmountValidator(GhMobileMoneyPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectPhoneValidator(GhMobileMoneyPresenter instance, PhoneValidator value) {
    instance.phoneValidator = value;
  }

  public static void injectDeviceIdGetter(GhMobileMoneyPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectPayloadEncryptor(GhMobileMoneyPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }

  public static void injectNetworkValidator(GhMobileMoneyPresenter instance, NetworkValidator value) {
    instance.networkValidator = value;
  }
}
