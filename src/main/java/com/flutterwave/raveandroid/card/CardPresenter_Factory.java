/*
 * Builds CardPresenter objects from eleven providers. Each get() call hands them to
 * provideInstance, which constructs the presenter from the context and view providers. It then
 * sets the other nine dependencies through CardPresenter_MembersInjector's static setters. The
 * public constructor and the static create method both produce a factory over the same providers.
 * newCardPresenter offers bare construction for callers that fill the fields themselves.
 */
package com.flutterwave.raveandroid.card;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CardNoValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPresenter_Factory implements Factory<CardPresenter> {
  /**
   * The eleven providers are stored unchanged for the factory's lifetime. The context and view
   * providers feed the constructor, and the other nine feed field injection.
   */
  public final Provider<Context> contextProvider;

  public final Provider<CardContract.View> mViewProvider;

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
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs. A null provider is not detected here; it surfaces as a NullPointerException when
   * provideInstance calls get() on it.
   */
  public CardPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<CardContract.View> mViewProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    this.contextProvider = contextProvider;
    this.mViewProvider = mViewProvider;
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

  @Override
  public CardPresenter get() {
    // Every call builds a fresh presenter with new, so two get() calls never return the same
    // CardPresenter object. The dependencies inside may still be shared if their providers hand
    // out the same objects.
    return provideInstance(
        contextProvider,
        mViewProvider,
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

  /**
   * Static equivalent of the constructor, taking the eleven providers in the same order. All
   * eleven have distinct types, so a misordered argument fails to compile rather than wiring the
   * wrong dependency.
   */
  public static CardPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<CardContract.View> mViewProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    return new CardPresenter_Factory(
        contextProvider,
        mViewProvider,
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

  /**
   * Runs only the two-argument constructor, so the nine injectable fields keep whatever the
   * constructor left in them. A caller needs CardPresenter_MembersInjector, either injectMembers
   * or the static setters, to fill those fields before the presenter relies on them.
   */
  public static CardPresenter newCardPresenter(Context context, CardContract.View mView) {
    return new CardPresenter(context, mView);
  }

  public static CardPresenter provideInstance(
      Provider<Context> contextProvider,
      Provider<CardContract.View> mViewProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    // Construction must come first because the setters need an instance to write into. As a
    // result, the injected fields are assigned only after the constructor has returned, so the
    // constructor cannot see values from these providers.
    CardPresenter instance = new CardPresenter(contextProvider.get(), mViewProvider.get());
    // Each provider is asked exactly once per call, in the order written here. If one throws, the
    // half-filled instance is discarded and the exception propagates out of this method. Fields
    // later in the sequence stay unset.
    CardPresenter_MembersInjector.injectNetworkRequest(
        instance, networkRequestProvider.get());
    CardPresenter_MembersInjector.injectAmountValidator(
        instance, amountValidatorProvider.get());
    CardPresenter_MembersInjector.injectCvvValidator(
        instance, cvvValidatorProvider.get());
    CardPresenter_MembersInjector.injectEmailValidator(
        instance, emailValidatorProvider.get());
    CardPresenter_MembersInjector.injectCardExpiryValidator(
        instance, cardExpiryValidatorProvider.get());
    CardPresenter_MembersInjector.injectCardNoValidator(
        instance, cardNoValidatorProvider.get());
    CardPresenter_MembersInjector.injectDeviceIdGetter(
        instance, deviceIdGetterProvider.get());
    CardPresenter_MembersInjector.injectTransactionStatusChecker(
        instance, transactionStatusCheckerProvider.get());
    CardPresenter_MembersInjector.injectPayloadEncryptor(
        instance, payloadEncryptorProvider.get());
    // By this point all nine injectable fields hold the values just taken from their providers.
    return instance;
  }
}
