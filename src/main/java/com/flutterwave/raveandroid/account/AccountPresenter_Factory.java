/*
 * Builds ready-to-use AccountPresenter objects for the Dagger injection graph. The factory holds
 * sixteen providers, and each get() hands them to provideInstance. provideInstance constructs the
 * presenter from a context and a view, then fills the remaining fourteen dependencies through the
 * static setters of AccountPresenter_MembersInjector. Every call asks each provider again and
 * creates a new presenter, so whether collaborators are shared between presenters depends only on
 * how the providers themselves are scoped. Construction always comes first and field setting
 * second, so those fourteen fields are not set by this path while the AccountPresenter constructor
 * is running.
 */
package com.flutterwave.raveandroid.account;

import android.content.Context;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  /**
   * Supplies the Context handed to the AccountPresenter constructor; it is one of only two
   * dependencies passed at construction time.
   */
  public final Provider<Context> contextProvider;

  /**
   * Supplies the view handed to the constructor alongside the context; every provider below is
   * used only after the presenter object exists.
   */
  public final Provider<AccountContract.View> mViewProvider;

  /**
   * From here on, each provider feeds one field that AccountPresenter_MembersInjector assigns
   * directly, in the same order as these declarations.
   */
  public final Provider<EmailValidator> emailValidatorProvider;

  public final Provider<AmountValidator> amountValidatorProvider;

  public final Provider<PhoneValidator> phoneValidatorProvider;

  public final Provider<DateOfBirthValidator> dateOfBirthValidatorProvider;

  public final Provider<BvnValidator> bvnValidatorProvider;

  public final Provider<AccountNoValidator> accountNoValidatorProvider;

  public final Provider<BankCodeValidator> bankCodeValidatorProvider;

  public final Provider<UrlValidator> urlValidatorProvider;

  /**
   * The field name drops the "Banks" prefix of its type, and the matching setter in
   * AccountPresenter_MembersInjector follows the field name, not the type.
   */
  public final Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider;

  public final Provider<DeviceIdGetter> deviceIdGetterProvider;

  public final Provider<TransactionStatusChecker> transactionStatusCheckerProvider;

  public final Provider<NetworkRequestImpl> networkRequestProvider;

  public final Provider<PayloadToJsonConverter> payloadToJsonConverterProvider;

  public final Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs. Nulls are not checked here; a null provider fails with a NullPointerException only when
   * get() reaches it.
   */
  public AccountPresenter_Factory(Provider<Context> contextProvider,
      Provider<AccountContract.View> mViewProvider, Provider<EmailValidator> emailValidatorProvider,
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
    this.contextProvider = contextProvider;
    this.mViewProvider = mViewProvider;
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
   * There is no caching here, so two calls return two distinct presenters, each built from fresh
   * provider lookups.
   */
  @Override
  public AccountPresenter get() {
    // Passes the stored providers in declaration order to the static builder so that get() and
    // callers holding their own providers share one construction path.
    return provideInstance(contextProvider, mViewProvider, emailValidatorProvider, amountValidatorProvider, phoneValidatorProvider, dateOfBirthValidatorProvider, bvnValidatorProvider, accountNoValidatorProvider, bankCodeValidatorProvider, urlValidatorProvider, minimum100AccountPaymentValidatorProvider, deviceIdGetterProvider, transactionStatusCheckerProvider, networkRequestProvider, payloadToJsonConverterProvider, payloadEncryptorProvider);
  }

  /**
   * Static shortcut to the constructor that takes the same sixteen providers in the same order and
   * likewise resolves nothing yet.
   */
  public static AccountPresenter_Factory create(Provider<Context> contextProvider,
      Provider<AccountContract.View> mViewProvider, Provider<EmailValidator> emailValidatorProvider,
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
    return new AccountPresenter_Factory(contextProvider, mViewProvider, emailValidatorProvider, amountValidatorProvider, phoneValidatorProvider, dateOfBirthValidatorProvider, bvnValidatorProvider, accountNoValidatorProvider, bankCodeValidatorProvider, urlValidatorProvider, minimum100AccountPaymentValidatorProvider, deviceIdGetterProvider, transactionStatusCheckerProvider, networkRequestProvider, payloadToJsonConverterProvider, payloadEncryptorProvider);
  }

  /**
   * Calls only the two-argument constructor, so the presenter it returns has none of the fourteen
   * injected fields set by this method; provideInstance fills them right afterwards.
   */
  public static AccountPresenter newAccountPresenter(Context context, AccountContract.View mView) {
    return new AccountPresenter(context, mView);
  }

  /**
   * Static, so a caller can build a fully wired presenter without a factory instance; each
   * provider's get() is called exactly once per call.
   */
  public static AccountPresenter provideInstance(Provider<Context> contextProvider,
      Provider<AccountContract.View> mViewProvider, Provider<EmailValidator> emailValidatorProvider,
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
    // The instance must exist before any setter can assign to it, which is why the two constructor
    // dependencies are resolved first.
    AccountPresenter instance = newAccountPresenter(contextProvider.get(), mViewProvider.get());
    // Setters run in a fixed order, email validator first and payload encryptor last; if a
    // provider throws partway through, the exception propagates and the half-filled presenter is
    // never returned.
    AccountPresenter_MembersInjector.injectEmailValidator(instance, emailValidatorProvider.get());
    AccountPresenter_MembersInjector.injectAmountValidator(instance, amountValidatorProvider.get());
    AccountPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidatorProvider.get());
    AccountPresenter_MembersInjector.injectDateOfBirthValidator(instance, dateOfBirthValidatorProvider.get());
    AccountPresenter_MembersInjector.injectBvnValidator(instance, bvnValidatorProvider.get());
    AccountPresenter_MembersInjector.injectAccountNoValidator(instance, accountNoValidatorProvider.get());
    AccountPresenter_MembersInjector.injectBankCodeValidator(instance, bankCodeValidatorProvider.get());
    AccountPresenter_MembersInjector.injectUrlValidator(instance, urlValidatorProvider.get());
    AccountPresenter_MembersInjector.injectMinimum100AccountPaymentValidator(instance, minimum100AccountPaymentValidatorProvider.get());
    AccountPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetterProvider.get());
    AccountPresenter_MembersInjector.injectTransactionStatusChecker(instance, transactionStatusCheckerProvider.get());
    AccountPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestProvider.get());
    AccountPresenter_MembersInjector.injectPayloadToJsonConverter(instance, payloadToJsonConverterProvider.get());
    AccountPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
    // Only at this point are all sixteen dependencies in place, and the presenter is returned to
    // the caller.
    return instance;
  }
}
