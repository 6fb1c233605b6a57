/*
 * Fills nine dependency fields of a CardPresenter that has already been constructed. An instance
 * holds one provider per field. In injectMembers it pulls one value from each provider and passes
 * it to the matching static setter. CardPresenter_Factory calls these same setters directly after
 * construction, so both paths write the fields identically. The setters assign the presenter's
 * fields directly, so those fields must be visible within this package.
 */
package com.flutterwave.raveandroid.card;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CardNoValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardPresenter_MembersInjector implements MembersInjector<CardPresenter> {
  /**
   * The nine providers are stored as given and are queried only inside injectMembers, never at
   * construction.
   */
  public final Provider<NetworkRequestImpl> networkRequestProvider;

  public final Provider<AmountValidator> amountValidatorProvider;

  public final Provider<CvvValidator> cvvValidatorProvider;

  public final Provider<EmailValidator> emailValidatorProvider;

  public final Provider<CardExpiryValidator> cardExpiryValidatorProvider;

  public final Provider<CardNoValidator> cardNoValidatorProvider;

  public final Provider<DeviceIdGetter> deviceIdGetterProvider;

  public final Provider<TransactionStatusChecker> transactionStatusCheckerProvider;

  public final Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Keeps the providers without invoking any of them, so building the injector creates no
   * dependencies until injectMembers runs.
   */
  public CardPresenter_MembersInjector(
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    this.networkRequestProvider = networkRequestProvider;
    this.amountValidatorProvider = amountValidatorProvider;
    this.cvvValidatorProvider = cvvValidatorProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.cardExpiryValidatorProvider = cardExpiryValidatorProvider;
    this.cardNoValidatorProvider = cardNoValidatorProvider;
    this.deviceIdGetterProvider = deviceIdGetterProvider;
    this.transactionStatusCheckerProvider = transactionStatusCheckerProvider;
    this.payloadEncryptorProvider = payloadEncryptorProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers and not the
   * concrete provider fields. It behaves exactly like calling the constructor with the same nine
   * providers.
   */
  public static MembersInjector<CardPresenter> create(
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    return new CardPresenter_MembersInjector(
        networkRequestProvider,
        amountValidatorProvider,
        cvvValidatorProvider,
        emailValidatorProvider,
        cardExpiryValidatorProvider,
        cardNoValidatorProvider,
        deviceIdGetterProvider,
        transactionStatusCheckerProvider,
        payloadEncryptorProvider);
  }

  @Override
  public void injectMembers(CardPresenter instance) {
    // The order matches CardPresenter_Factory.provideInstance, so both paths query providers in
    // the same sequence. An exception from any provider leaves the fields after it unset, while
    // the fields before it are already assigned.
    injectNetworkRequest(instance, networkRequestProvider.get());
    injectAmountValidator(instance, amountValidatorProvider.get());
    injectCvvValidator(instance, cvvValidatorProvider.get());
    injectEmailValidator(instance, emailValidatorProvider.get());
    injectCardExpiryValidator(instance, cardExpiryValidatorProvider.get());
    injectCardNoValidator(instance, cardNoValidatorProvider.get());
    injectDeviceIdGetter(instance, deviceIdGetterProvider.get());
    injectTransactionStatusChecker(instance, transactionStatusCheckerProvider.get());
    injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
  }

  /**
   * Each static setter is a single reference assignment with no null check and no copy. Whatever
   * the caller passes, null included, becomes the presenter's value and replaces any earlier one.
   */
  public static void injectNetworkRequest(
      CardPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(
      CardPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectCvvValidator(CardPresenter instance, CvvValidator cvvValidator) {
    instance.cvvValidator = cvvValidator;
  }

  public static void injectEmailValidator(
      CardPresenter instance, EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectCardExpiryValidator(
      CardPresenter instance, CardExpiryValidator cardExpiryValidator) {
    instance.cardExpiryValidator = cardExpiryValidator;
  }

  public static void injectCardNoValidator(
      CardPresenter instance, CardNoValidator cardNoValidator) {
    instance.cardNoValidator = cardNoValidator;
  }

  public static void injectDeviceIdGetter(
      CardPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectTransactionStatusChecker(
      CardPresenter instance, TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  /**
   * Last of the nine setters. A new injectable dependency needs a provider, a setter and a call
   * both here and in CardPresenter_Factory.provideInstance, or the two paths stop agreeing.
   */
  public static void injectPayloadEncryptor(
      CardPresenter instance, PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
