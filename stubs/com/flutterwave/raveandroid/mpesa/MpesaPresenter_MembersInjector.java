// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.mpesa;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Unlike Dagger's generated injector, this stub lacks create and injectMembers; each field needs
 * its own static call.
 */
public final class MpesaPresenter_MembersInjector {
  public static void injectNetworkRequest(MpesaPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }

  public static void injectAmountValidator(MpesaPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectPhoneValidator(MpesaPresenter instance, PhoneValidator value) {
    instance.phoneValidator = value;
  }

  public static void injectDeviceIdGetter(MpesaPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectPayloadEncryptor(MpesaPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }
}
