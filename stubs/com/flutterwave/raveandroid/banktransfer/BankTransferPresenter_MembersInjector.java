// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.banktransfer;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Only static setters remain; the generated injector's injectMembers and create are absent here.
 */
public final class BankTransferPresenter_MembersInjector {
  public static void injectAmountValidator(BankTransferPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectNetworkRequest(BankTransferPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }

  public static void injectDeviceIdGetter(BankTransferPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectPayloadToJson(BankTransferPresenter instance, PayloadToJson value) {
    instance.payloadToJson = value;
  }

  public static void injectPayloadEncryptor(BankTransferPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }
}
