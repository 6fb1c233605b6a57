// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ach;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Keeps only the static per-field setters; Dagger-generated injectors also implement
 * MembersInjector with create and injectMembers.
 */
public final class AchPresenter_MembersInjector {
  public static void injectSharedMgr(AchPresenter instance, SharedPrefsRequestImpl value) {
    instance.sharedMgr = value;
  }

  public static void injectAmountValidator(AchPresenter instance, AmountValidator value) {
    instance.amountValidator = value;
  }

  public static void injectNetworkRequest(AchPresenter instance, NetworkRequestImpl value) {
    instance.networkRequest = value;
  }

  public static void injectTransactionStatusChecker(AchPresenter instance, TransactionStatusChecker value) {
    instance.transactionStatusChecker = value;
  }

  public static void injectDeviceIdGetter(AchPresenter instance, DeviceIdGetter value) {
    instance.deviceIdGetter = value;
  }

  public static void injectPayloadToJsonConverter(AchPresenter instance, PayloadToJsonConverter value) {
    instance.payloadToJsonConverter = value;
  }

  public static void injectPayloadEncryptor(AchPresenter instance, PayloadEncryptor value) {
    instance.payloadEncryptor = value;
  }
}
