/*
 * Fills fourteen dependencies of an AccountPresenter that already exists by assigning its fields
 * directly. It offers two entry points: injectMembers reads each stored provider once and passes
 * the value to a per-field static setter, and those same static setters are called by
 * AccountPresenter_Factory.provideInstance right after it constructs a presenter. Because the
 * setters write straight to the presenter's fields from within the same package, those fields
 * cannot be private. Nothing is checked or copied; each setter overwrites whatever the field held
 * before.
 */
package com.flutterwave.raveandroid.account;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  /**
   * Each provider field pairs with exactly one static setter below; none covers the Context or
   * view, which come through AccountPresenter's constructor.
   */
  public final Provider<EmailValidator> emailValidatorProvider;

  public final Provider<AmountValidator> amountValidatorProvider;

  public final Provider<PhoneValidator> phoneValidatorProvider;

  public final Provider<DateOfBirthValidator> dateOfBirthValidatorProvider;

  public final Provider<BvnValidator> bvnValidatorProvider;

  public final Provider<AccountNoValidator> accountNoValidatorProvider;

  public final Provider<BankCodeValidator> bankCodeValidatorProvider;

  public final Provider<UrlValidator> urlValidatorProvider;

  public final Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider;

  public final Provider<DeviceIdGetter> deviceIdGetterProvider;

  public final Provider<TransactionStatusChecker> transactionStatusCheckerProvider;

  public final Provider<NetworkRequestImpl> networkRequestProvider;

  public final Provider<PayloadToJsonConverter> payloadToJsonConverterProvider;

  public final Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Stores the fourteen providers without resolving them; a null provider goes unnoticed until
   * injectMembers calls its get().
   */
  public AccountPresenter_MembersInjector(Provider<EmailValidator> emailValidatorProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<PhoneValidator> phoneValidatorProvider,
      Provider<DateOfBirthValidator> dateOfBirthValidatorProvider,
      Provider<BvnValidator> bvnValidatorProvider,
      Provider<AccountNoValidator> accountNoValidatorProvider,
      Provider<BankCodeValidator> bankCodeValidatorProvider,
      Provider<UrlValidator> urlValidatorProvider,
      Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<PayloadToJsonConverter> payloadToJsonConverterProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    this.emailValidatorProvider = emailValidatorProvider;
    this.amountValidatorProvider = amountValidatorProvider;
    this.phoneValidatorProvider = phoneValidatorProvider;
    this.dateOfBirthValidatorProvider = dateOfBirthValidatorProvider;
    this.bvnValidatorProvider = bvnValidatorProvider;
    this.accountNoValidatorProvider = accountNoValidatorProvider;
    this.bankCodeValidatorProvider = bankCodeValidatorProvider;
    this.urlValidatorProvider = urlValidatorProvider;
    this.minimum100AccountPaymentValidatorProvider = minimum100AccountPaymentValidatorProvider;
    this.deviceIdGetterProvider = deviceIdGetterProvider;
    this.transactionStatusCheckerProvider = transactionStatusCheckerProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.payloadToJsonConverterProvider = payloadToJsonConverterProvider;
    this.payloadEncryptorProvider = payloadEncryptorProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface so callers depend only on
   * injectMembers, not on this concrete class.
   */
  public static MembersInjector<AccountPresenter> create(
      Provider<EmailValidator> emailValidatorProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<PhoneValidator> phoneValidatorProvider,
      Provider<DateOfBirthValidator> dateOfBirthValidatorProvider,
      Provider<BvnValidator> bvnValidatorProvider,
      Provider<AccountNoValidator> accountNoValidatorProvider,
      Provider<BankCodeValidator> bankCodeValidatorProvider,
      Provider<UrlValidator> urlValidatorProvider,
      Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<PayloadToJsonConverter> payloadToJsonConverterProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    return new AccountPresenter_MembersInjector(emailValidatorProvider, amountValidatorProvider, phoneValidatorProvider, dateOfBirthValidatorProvider, bvnValidatorProvider, accountNoValidatorProvider, bankCodeValidatorProvider, urlValidatorProvider, minimum100AccountPaymentValidatorProvider, deviceIdGetterProvider, transactionStatusCheckerProvider, networkRequestProvider, payloadToJsonConverterProvider, payloadEncryptorProvider);
  }

  /**
   * Can be applied to a presenter more than once; each call asks every provider again and replaces
   * all fourteen fields. A null instance fails with a NullPointerException at the first
   * assignment, after emailValidatorProvider has already been asked for a value.
   */
  @Override
  public void injectMembers(AccountPresenter instance) {
    // The order of these calls matches the order used in AccountPresenter_Factory.provideInstance,
    // so both paths resolve the providers in the same sequence.
    injectEmailValidator(instance, emailValidatorProvider.get());
    injectAmountValidator(instance, amountValidatorProvider.get());
    injectPhoneValidator(instance, phoneValidatorProvider.get());
    injectDateOfBirthValidator(instance, dateOfBirthValidatorProvider.get());
    injectBvnValidator(instance, bvnValidatorProvider.get());
    injectAccountNoValidator(instance, accountNoValidatorProvider.get());
    injectBankCodeValidator(instance, bankCodeValidatorProvider.get());
    injectUrlValidator(instance, urlValidatorProvider.get());
    injectMinimum100AccountPaymentValidator(instance, minimum100AccountPaymentValidatorProvider.get());
    injectDeviceIdGetter(instance, deviceIdGetterProvider.get());
    injectTransactionStatusChecker(instance, transactionStatusCheckerProvider.get());
    injectNetworkRequest(instance, networkRequestProvider.get());
    injectPayloadToJsonConverter(instance, payloadToJsonConverterProvider.get());
    injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null clears the field; the same applies to
   * every setter below.
   */
  public static void injectEmailValidator(AccountPresenter instance, EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectAmountValidator(AccountPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPhoneValidator(AccountPresenter instance, PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  /**
   * Shares the field name dateOfBirthValidator with the presenter.
   */
  public static void injectDateOfBirthValidator(AccountPresenter instance,
      DateOfBirthValidator dateOfBirthValidator) {
    instance.dateOfBirthValidator = dateOfBirthValidator;
  }

  public static void injectBvnValidator(AccountPresenter instance, BvnValidator bvnValidator) {
    instance.bvnValidator = bvnValidator;
  }

  public static void injectAccountNoValidator(AccountPresenter instance,
      AccountNoValidator accountNoValidator) {
    instance.accountNoValidator = accountNoValidator;
  }

  public static void injectBankCodeValidator(AccountPresenter instance,
      BankCodeValidator bankCodeValidator) {
    instance.bankCodeValidator = bankCodeValidator;
  }

  public static void injectUrlValidator(AccountPresenter instance, UrlValidator urlValidator) {
    instance.urlValidator = urlValidator;
  }

  /**
   * The parameter and field use the shorter name minimum100AccountPaymentValidator even though the
   * type is BanksMinimum100AccountPaymentValidator.
   */
  public static void injectMinimum100AccountPaymentValidator(AccountPresenter instance,
      BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator) {
    instance.minimum100AccountPaymentValidator = minimum100AccountPaymentValidator;
  }

  /**
   * Assigns the device id getter to the presenter.
   */
  public static void injectDeviceIdGetter(AccountPresenter instance,
      DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  /**
   * Assigns the transaction status checker to the presenter.
   */
  public static void injectTransactionStatusChecker(AccountPresenter instance,
      TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  /**
   * The field is typed as the concrete NetworkRequestImpl, so any replacement must be that class
   * or a subclass of it, not some other implementation.
   */
  public static void injectNetworkRequest(AccountPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  /**
   * Assigns the payload-to-JSON converter to the presenter.
   */
  public static void injectPayloadToJsonConverter(AccountPresenter instance,
      PayloadToJsonConverter payloadToJsonConverter) {
    instance.payloadToJsonConverter = payloadToJsonConverter;
  }

  /**
   * Last setter in the injection order; after it runs, injectMembers has replaced all fourteen
   * fields.
   */
  public static void injectPayloadEncryptor(AccountPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
