// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.validators;

public final class BanksMinimum100AccountPaymentValidator_MembersInjector {
  public static void injectBankCodeValidator(
      BanksMinimum100AccountPaymentValidator instance, BankCodeValidator bankCodeValidator) {
    instance.bankCodeValidator = bankCodeValidator;
  }
}
