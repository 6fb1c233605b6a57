// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.validators;

public final class BanksMinimum100AccountPaymentValidator_Factory {
  public static BanksMinimum100AccountPaymentValidator newBanksMinimum100AccountPaymentValidator(
      BankCodeValidator bankCodeValidator) {
    return new BanksMinimum100AccountPaymentValidator(bankCodeValidator);
  }
}
