// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.zmmobilemoney;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Only static setters, one per injected field; the Dagger-generated class also implements
 * MembersInjector and builds from providers through create.
 */
public final class ZmMobileMoneyPresenter_MembersInjector {
  public static void injectNetworkRequest(ZmMobileMoneyPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }

  public static void injectAmountValidator(ZmMobileMoneyPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectPhoneValidator(ZmMobileMoneyPresenter instance, PhoneValidator value) {
    instance.phoneValidator = value;
  }

  public static void injectDeviceIdGetter(ZmMobileMoneyPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectPayloadEncryptor(ZmMobileMoneyPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }

  public static void injectNetworkValidator(ZmMobileMoneyPresenter instance, NetworkValidator value) {
    instance.networkValidator = value;
  }
}
