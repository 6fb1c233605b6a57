/*
 * Assembles the object graph behind the payment-method screens: a root component holds one lazily
 * created, cached instance each of the network stack, Gson, Android context, telephony manager and
 * payload helpers, and per-method child components draw on it to build presenters for their
 * fragments. A caller gets a Builder, must supply an AndroidModule (a NetworkModule is optional),
 * and build() runs initialize once to wire the cached providers in dependency order. Each
 * plus(...) call returns a new inner child that holds its module; the child's inject(fragment)
 * builds a fresh presenter from the shared context and the module's contract, fills the
 * presenter's fields, then hands it to the fragment. Validators and small helpers are new for
 * every presenter, while network, Gson, encryptor and JSON helpers are shared by all children of
 * one root.
 */
package com.flutterwave.raveandroid.di.components;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadEncryptor_Factory;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.PayloadToJsonConverter_Factory;
import com.flutterwave.raveandroid.PayloadToJson_Factory;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.account.AccountFragment;
import com.flutterwave.raveandroid.account.AccountFragment_MembersInjector;
import com.flutterwave.raveandroid.account.AccountPresenter;
import com.flutterwave.raveandroid.account.AccountPresenter_Factory;
import com.flutterwave.raveandroid.account.AccountPresenter_MembersInjector;
import com.flutterwave.raveandroid.ach.AchFragment;
import com.flutterwave.raveandroid.ach.AchFragment_MembersInjector;
import com.flutterwave.raveandroid.ach.AchPresenter;
import com.flutterwave.raveandroid.ach.AchPresenter_Factory;
import com.flutterwave.raveandroid.ach.AchPresenter_MembersInjector;
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment;
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment_MembersInjector;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_Factory;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_MembersInjector;
import com.flutterwave.raveandroid.card.CardFragment;
import com.flutterwave.raveandroid.card.CardFragment_MembersInjector;
import com.flutterwave.raveandroid.card.CardPresenter;
import com.flutterwave.raveandroid.card.CardPresenter_Factory;
import com.flutterwave.raveandroid.card.CardPresenter_MembersInjector;
import com.flutterwave.raveandroid.data.ApiService;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.NetworkRequestImpl_Factory;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AccountModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.AchModule;
import com.flutterwave.raveandroid.di.modules.AchModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.AndroidModule;
import com.flutterwave.raveandroid.di.modules.AndroidModule_ProvidesContextFactory;
import com.flutterwave.raveandroid.di.modules.AndroidModule_ProvidesTelephonyManagerFactory;
import com.flutterwave.raveandroid.di.modules.BankTransferModule;
import com.flutterwave.raveandroid.di.modules.BankTransferModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.di.modules.CardModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.FrancModule;
import com.flutterwave.raveandroid.di.modules.FrancModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.GhanaModule;
import com.flutterwave.raveandroid.di.modules.GhanaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.MpesaModule;
import com.flutterwave.raveandroid.di.modules.MpesaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule;
import com.flutterwave.raveandroid.di.modules.NetworkModule_GsonFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule_ProvidesApiServiceFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule_ProvidesRetrofitFactory;
import com.flutterwave.raveandroid.di.modules.RwandaModule;
import com.flutterwave.raveandroid.di.modules.RwandaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UgandaModule;
import com.flutterwave.raveandroid.di.modules.UgandaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UkModule;
import com.flutterwave.raveandroid.di.modules.UkModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UssdModule;
import com.flutterwave.raveandroid.di.modules.UssdModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.ZambiaModule;
import com.flutterwave.raveandroid.di.modules.ZambiaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.mpesa.MpesaFragment;
import com.flutterwave.raveandroid.mpesa.MpesaFragment_MembersInjector;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter_Factory;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter_MembersInjector;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.uk.UkFragment;
import com.flutterwave.raveandroid.uk.UkFragment_MembersInjector;
import com.flutterwave.raveandroid.uk.UkPresenter;
import com.flutterwave.raveandroid.uk.UkPresenter_Factory;
import com.flutterwave.raveandroid.uk.UkPresenter_MembersInjector;
import com.flutterwave.raveandroid.ussd.UssdFragment;
import com.flutterwave.raveandroid.ussd.UssdFragment_MembersInjector;
import com.flutterwave.raveandroid.ussd.UssdPresenter;
import com.flutterwave.raveandroid.ussd.UssdPresenter_Factory;
import com.flutterwave.raveandroid.ussd.UssdPresenter_MembersInjector;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator_Factory;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator_MembersInjector;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CardNoValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root component; the provider fields below are public and are read directly by the inner child
 * components, so every child of one root reuses the same cached instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Retrofit from NetworkModule, created on the first get() and then reused; it feeds only
   * NetworkRequestImpl.
   */
  public Provider<Retrofit> providesRetrofitProvider;

  /**
   * ApiService from NetworkModule, cached after first use and passed into NetworkRequestImpl
   * together with Retrofit and Gson.
   */
  public Provider<ApiService> providesApiServiceProvider;

  /**
   * One Gson for the whole graph, shared by NetworkRequestImpl, both JSON payload helpers, every
   * TransactionStatusChecker and the SharedPrefsRequestImpl built for the ACH presenter.
   */
  public Provider<Gson> gsonProvider;

  /**
   * Cached request object handed to every presenter that takes one and returned by networkImpl(),
   * so all of them share it and any state it keeps.
   */
  public Provider<NetworkRequestImpl> networkRequestImplProvider;

  /**
   * Context from AndroidModule; every presenter constructor, every DeviceIdGetter and the
   * telephony provider read it.
   */
  public Provider<Context> providesContextProvider;

  /**
   * TelephonyManager that AndroidModule derives from the cached context; it is read only when a
   * DeviceIdGetter is built.
   */
  public Provider<TelephonyManager> providesTelephonyManagerProvider;

  /**
   * Encryptor with no inputs, cached and injected into all twelve presenter types.
   */
  public Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Gson-backed JSON helper injected only into the bank transfer and USSD presenters.
   */
  public Provider<PayloadToJson> payloadToJsonProvider;

  /**
   * A second Gson-backed JSON helper, injected only into the account and ACH presenters.
   */
  public Provider<PayloadToJsonConverter> payloadToJsonConverterProvider;

  /**
   * Reachable only through Builder.build(), which has already ensured both modules are non-null
   * before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point; the returned Builder holds no modules yet and nothing is wired until build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps each factory in DoubleCheck, so each dependency is created lazily on its first get() and
   * then reused for the life of this component. Order matters: a factory captures the provider
   * fields as they are at assignment time, so a provider must be assigned after every provider it
   * takes; moving networkRequestImplProvider above gsonProvider, for instance, would make it
   * capture null instead of the Gson provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providesRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvidesRetrofitFactory.create(builder.networkModule));
    this.providesApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesApiServiceFactory.create(builder.networkModule));
    this.gsonProvider = DoubleCheck.provider(NetworkModule_GsonFactory.create(builder.networkModule));
    // Takes the three network providers assigned just above, so all requests go through one
    // Retrofit, one ApiService and one Gson.
    this.networkRequestImplProvider =
        DoubleCheck.provider(
            NetworkRequestImpl_Factory.create(
                providesRetrofitProvider, providesApiServiceProvider, gsonProvider));
    this.providesContextProvider =
        DoubleCheck.provider(AndroidModule_ProvidesContextFactory.create(builder.androidModule));
    // Receives the context provider rather than a Context, so the context is resolved only when
    // the telephony manager is first requested.
    this.providesTelephonyManagerProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesTelephonyManagerFactory.create(
                builder.androidModule, providesContextProvider));
    // Has no inputs, so it needs neither module and can sit anywhere after the class fields exist.
    this.payloadEncryptorProvider = DoubleCheck.provider(PayloadEncryptor_Factory.create());
    // Both JSON helpers take the same gsonProvider, so they serialise with the single Gson that
    // NetworkModule supplies.
    this.payloadToJsonProvider = DoubleCheck.provider(PayloadToJson_Factory.create(gsonProvider));
    this.payloadToJsonConverterProvider =
        DoubleCheck.provider(PayloadToJsonConverter_Factory.create(gsonProvider));
  }

  /**
   * The body is empty, so calling this sets no fields on the activity.
   */
  @Override
  public void inject(RavePayActivity ravePayActivity) {}

  /**
   * Returns the cached NetworkRequestImpl; the first call creates it if no presenter has done so
   * yet, and later calls return that same object.
   */
  @Override
  public NetworkRequestImpl networkImpl() {
    return networkRequestImplProvider.get();
  }

  /**
   * Each plus overload creates a new child for one payment method; because children are inner
   * classes they read this root's provider fields directly, so two children from one root share
   * its cached objects while children of different roots do not.
   */
  @Override
  public AccountComponent plus(AccountModule accountModule) {
    return new AccountComponentImpl(accountModule);
  }

  /**
   * ACH child; its presenter is the only one here that also receives a SharedPrefsRequestImpl.
   */
  @Override
  public AchComponent plus(AchModule achModule) {
    return new AchComponentImpl(achModule);
  }

  /**
   * Bank transfer child; its presenter takes PayloadToJson and no status checker.
   */
  @Override
  public BankTransferComponent plus(BankTransferModule bankTransferModule) {
    return new BankTransferComponentImpl(bankTransferModule);
  }

  /**
   * Card child; its presenter takes the card-specific validators.
   */
  @Override
  public CardComponent plus(CardModule cardModule) {
    return new CardComponentImpl(cardModule);
  }

  /**
   * Franc mobile money child.
   */
  @Override
  public FrancComponent plus(FrancModule francModule) {
    return new FrancComponentImpl(francModule);
  }

  /**
   * Ghana mobile money child; its presenter also receives a NetworkValidator.
   */
  @Override
  public GhanaComponent plus(GhanaModule ghanaModule) {
    return new GhanaComponentImpl(ghanaModule);
  }

  /**
   * Mpesa child.
   */
  @Override
  public MpesaComponent plus(MpesaModule mpesaModule) {
    return new MpesaComponentImpl(mpesaModule);
  }

  /**
   * Rwanda mobile money child.
   */
  @Override
  public RwandaComponent plus(RwandaModule rwandaModule) {
    return new RwandaComponentImpl(rwandaModule);
  }

  /**
   * Uganda mobile money child.
   */
  @Override
  public UgandaComponent plus(UgandaModule ugandaModule) {
    return new UgandaComponentImpl(ugandaModule);
  }

  /**
   * UK child; its presenter receives only the amount validator among validators.
   */
  @Override
  public UkComponent plus(UkModule ukModule) {
    return new UkComponentImpl(ukModule);
  }

  /**
   * USSD child; like bank transfer it uses PayloadToJson.
   */
  @Override
  public UssdComponent plus(UssdModule ussdModule) {
    return new UssdComponentImpl(ussdModule);
  }

  /**
   * Zambia mobile money child; like Ghana it also receives a NetworkValidator.
   */
  @Override
  public ZambiaComponent plus(ZambiaModule zambiaModule) {
    return new ZambiaComponentImpl(zambiaModule);
  }

  /**
   * Collects the two modules the root needs; both fields stay null until their setter runs, and
   * build() decides what a null means for each.
   */
  public static final class Builder {
    public NetworkModule networkModule;

    public AndroidModule androidModule;

    private Builder() {}

    /**
     * A null argument is rejected with a NullPointerException from Preconditions rather than
     * silently falling back to the default module build() would create; returns this for chaining.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Null is rejected here as well; since AndroidModule has no default, this setter must be
     * called before build().
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * Checks the modules and constructs the root, which wires every provider at once; no
     * dependency object is actually created until something calls get() on a provider.
     */
    public AppComponent build() {
      // A missing NetworkModule is replaced by a new default one, so callers may skip
      // networkModule(...).
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // AndroidModule cannot be defaulted; for example builder().networkModule(m).build() throws
      // IllegalStateException whose message is AndroidModule's canonical class name followed by "
      // must be set".
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Child for account payments; its presenter receives the largest set of collaborators: eight
   * plain validators, a minimum-amount validator, a device id getter, a status checker, the
   * network request, the JSON converter and the encryptor.
   */
  public final class AccountComponentImpl implements AccountComponent {
    public AccountModule accountModule;

    /**
     * Construction stores the module; a null module throws NullPointerException here, before any
     * fragment can be injected.
     */
    public AccountComponentImpl(AccountModule accountModule) {

      initialize(accountModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
    }

    /**
     * Each call builds and fully injects a brand-new presenter, so injecting the same fragment
     * twice assigns it a different presenter each time.
     */
    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    /**
     * The validator receives one BankCodeValidator through its constructor and then a second,
     * separate BankCodeValidator through member injection; the two are distinct objects.
     */
    private BanksMinimum100AccountPaymentValidator getBanksMinimum100AccountPaymentValidator() {
      return injectBanksMinimum100AccountPaymentValidator(
          BanksMinimum100AccountPaymentValidator_Factory.newBanksMinimum100AccountPaymentValidator(
              new BankCodeValidator()));
    }

    /**
     * A new DeviceIdGetter per presenter, though both of its inputs are the root's shared context
     * and telephony manager.
     */
    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * The constructor gets the shared context and the contract taken from accountModule; the
     * remaining fields are set afterwards by injectAccountPresenter, so the constructor itself
     * cannot use them.
     */
    private AccountPresenter getAccountPresenter() {
      return injectAccountPresenter(
          AccountPresenter_Factory.newAccountPresenter(
              (Context) providesContextProvider.get(),
              AccountModule_ProvidesContractFactory.proxyProvidesContract(accountModule)));
    }

    /**
     * Each call creates a new checker around the shared Gson.
     */
    private TransactionStatusChecker getTransactionStatusChecker() {
      return new TransactionStatusChecker((Gson) gsonProvider.get());
    }

    /**
     * The presenter is completely injected before it is assigned, so the fragment never holds a
     * presenter with unset fields.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectPresenter(instance, getAccountPresenter());
      return instance;
    }

    private BanksMinimum100AccountPaymentValidator injectBanksMinimum100AccountPaymentValidator(
        BanksMinimum100AccountPaymentValidator instance) {
      BanksMinimum100AccountPaymentValidator_MembersInjector.injectBankCodeValidator(
          instance, new BankCodeValidator());
      return instance;
    }

    /**
     * Validators are fresh objects for this presenter alone, while the network request, converter
     * and encryptor are the root's cached instances shared with every other presenter.
     */
    private AccountPresenter injectAccountPresenter(AccountPresenter instance) {
      AccountPresenter_MembersInjector.injectEmailValidator(instance, new EmailValidator());
      AccountPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      AccountPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      AccountPresenter_MembersInjector.injectDateOfBirthValidator(
          instance, new DateOfBirthValidator());
      AccountPresenter_MembersInjector.injectBvnValidator(instance, new BvnValidator());
      AccountPresenter_MembersInjector.injectAccountNoValidator(instance, new AccountNoValidator());
      AccountPresenter_MembersInjector.injectBankCodeValidator(instance, new BankCodeValidator());
      AccountPresenter_MembersInjector.injectUrlValidator(instance, new UrlValidator());
      // Built through getBanksMinimum100AccountPaymentValidator, so it arrives with its bank code
      // validator already set.
      AccountPresenter_MembersInjector.injectMinimum100AccountPaymentValidator(
          instance, getBanksMinimum100AccountPaymentValidator());
      AccountPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      AccountPresenter_MembersInjector.injectTransactionStatusChecker(
          instance, getTransactionStatusChecker());
      // The same NetworkRequestImpl instance that networkImpl() returns.
      AccountPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      // The converter, not PayloadToJson, is what account payments receive.
      AccountPresenter_MembersInjector.injectPayloadToJsonConverter(
          instance, (PayloadToJsonConverter) payloadToJsonConverterProvider.get());
      AccountPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for ACH payments; its presenter gets only the amount validator, plus a
   * shared-preferences helper, the status checker and the JSON converter.
   */
  public final class AchComponentImpl implements AchComponent {
    public AchModule achModule;

    public AchComponentImpl(AchModule achModule) {

      // A null module makes the constructor throw, so a child never exists without its module.
      initialize(achModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AchModule achModule) {
      this.achModule = Preconditions.checkNotNull(achModule);
    }

    @Override
    public void inject(AchFragment achFragment) {
      // Builds a new presenter per call and assigns it to the fragment.
      injectAchFragment(achFragment);
    }

    /**
     * New per presenter, built from the root's shared context and telephony manager.
     */
    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor inputs are the shared context and the contract from achModule; field injection
     * follows in injectAchPresenter.
     */
    private AchPresenter getAchPresenter() {
      return injectAchPresenter(
          AchPresenter_Factory.newAchPresenter(
              (Context) providesContextProvider.get(),
              AchModule_ProvidesContractFactory.proxyProvidesContract(achModule)));
    }

    /**
     * New per presenter, combining the shared context with the shared Gson.
     */
    private SharedPrefsRequestImpl getSharedPrefsRequestImpl() {
      return new SharedPrefsRequestImpl(
          (Context) providesContextProvider.get(), (Gson) gsonProvider.get());
    }

    /**
     * New checker per presenter, wrapping the shared Gson.
     */
    private TransactionStatusChecker getTransactionStatusChecker() {
      return new TransactionStatusChecker((Gson) gsonProvider.get());
    }

    /**
     * The presenter is fully populated before the fragment receives it.
     */
    private AchFragment injectAchFragment(AchFragment instance) {
      AchFragment_MembersInjector.injectPresenter(instance, getAchPresenter());
      return instance;
    }

    /**
     * Fills each presenter field; the shared-preferences helper, status checker and device id
     * getter are new, while the network request, converter and encryptor come from the root's
     * cache.
     */
    private AchPresenter injectAchPresenter(AchPresenter instance) {
      AchPresenter_MembersInjector.injectSharedMgr(instance, getSharedPrefsRequestImpl());
      AchPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      AchPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      AchPresenter_MembersInjector.injectTransactionStatusChecker(
          instance, getTransactionStatusChecker());
      AchPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      AchPresenter_MembersInjector.injectPayloadToJsonConverter(
          instance, (PayloadToJsonConverter) payloadToJsonConverterProvider.get());
      AchPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for bank transfer payments; its presenter takes the amount validator, device id, network
   * request, PayloadToJson and encryptor, with no status checker.
   */
  public final class BankTransferComponentImpl implements BankTransferComponent {
    public BankTransferModule bankTransferModule;

    public BankTransferComponentImpl(BankTransferModule bankTransferModule) {

      // A null module throws here, before any fragment is injected.
      initialize(bankTransferModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BankTransferModule bankTransferModule) {
      this.bankTransferModule = Preconditions.checkNotNull(bankTransferModule);
    }

    @Override
    public void inject(BankTransferFragment bankTransferFragment) {
      // Each call creates and assigns a new presenter.
      injectBankTransferFragment(bankTransferFragment);
    }

    /**
     * Constructor gets the shared context and the contract from bankTransferModule; all other
     * fields are set later in injectBankTransferPresenter.
     */
    private BankTransferPresenter getBankTransferPresenter() {
      return injectBankTransferPresenter(
          BankTransferPresenter_Factory.newBankTransferPresenter(
              (Context) providesContextProvider.get(),
              BankTransferModule_ProvidesContractFactory.proxyProvidesContract(bankTransferModule)));
    }

    /**
     * Fresh getter per presenter over the shared context and telephony manager.
     */
    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Injects the presenter first, then hands it over, so the fragment sees every field already
     * set.
     */
    private BankTransferFragment injectBankTransferFragment(BankTransferFragment instance) {
      BankTransferFragment_MembersInjector.injectPresenter(instance, getBankTransferPresenter());
      return instance;
    }

    /**
     * PayloadToJson here is the root's cached instance, the same object the USSD presenter
     * receives.
     */
    private BankTransferPresenter injectBankTransferPresenter(BankTransferPresenter instance) {
      BankTransferPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      BankTransferPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      BankTransferPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      BankTransferPresenter_MembersInjector.injectPayloadToJson(
          instance, (PayloadToJson) payloadToJsonProvider.get());
      BankTransferPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for card payments; its presenter gets card number, expiry and CVV validators plus email
   * and amount validators, and no JSON helper.
   */
  public final class CardComponentImpl implements CardComponent {
    public CardModule cardModule;

    public CardComponentImpl(CardModule cardModule) {

      // A null module throws at construction.
      initialize(cardModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
    }

    @Override
    public void inject(CardFragment cardFragment) {
      // Each call creates and assigns a new presenter.
      injectCardFragment(cardFragment);
    }

    /**
     * Fresh getter per presenter over the shared context and telephony manager.
     */
    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from cardModule; fields follow in
     * injectCardPresenter.
     */
    private CardPresenter getCardPresenter() {
      return injectCardPresenter(
          CardPresenter_Factory.newCardPresenter(
              (Context) providesContextProvider.get(),
              CardModule_ProvidesContractFactory.proxyProvidesContract(cardModule)));
    }

    /**
     * New checker per presenter, wrapping the shared Gson.
     */
    private TransactionStatusChecker getTransactionStatusChecker() {
      return new TransactionStatusChecker((Gson) gsonProvider.get());
    }

    /**
     * The fragment receives the presenter only after injection is complete.
     */
    private CardFragment injectCardFragment(CardFragment instance) {
      CardFragment_MembersInjector.injectPresenter(instance, getCardPresenter());
      return instance;
    }

    /**
     * Five validators are created new here, while the network request and encryptor are the shared
     * cached instances.
     */
    private CardPresenter injectCardPresenter(CardPresenter instance) {
      CardPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      CardPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      CardPresenter_MembersInjector.injectCvvValidator(instance, new CvvValidator());
      CardPresenter_MembersInjector.injectEmailValidator(instance, new EmailValidator());
      CardPresenter_MembersInjector.injectCardExpiryValidator(instance, new CardExpiryValidator());
      CardPresenter_MembersInjector.injectCardNoValidator(instance, new CardNoValidator());
      CardPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      CardPresenter_MembersInjector.injectTransactionStatusChecker(
          instance, getTransactionStatusChecker());
      CardPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for franc mobile money; its presenter takes the network request, amount and phone
   * validators, a device id getter and the encryptor.
   */
  public final class FrancComponentImpl implements FrancComponent {
    public FrancModule francModule;

    public FrancComponentImpl(FrancModule francModule) {

      // A null module throws at construction.
      initialize(francModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FrancModule francModule) {
      this.francModule = Preconditions.checkNotNull(francModule);
    }

    @Override
    public void inject(FrancMobileMoneyFragment francMobileMoneyFragment) {
      // Each call creates and assigns a new presenter.
      injectFrancMobileMoneyFragment(francMobileMoneyFragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from francModule.
     */
    private FrancMobileMoneyPresenter getFrancMobileMoneyPresenter() {
      return injectFrancMobileMoneyPresenter(
          FrancMobileMoneyPresenter_Factory.newFrancMobileMoneyPresenter(
              (Context) providesContextProvider.get(),
              FrancModule_ProvidesContractFactory.proxyProvidesContract(francModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private FrancMobileMoneyFragment injectFrancMobileMoneyFragment(
        FrancMobileMoneyFragment instance) {
      FrancMobileMoneyFragment_MembersInjector.injectPresenter(
          instance, getFrancMobileMoneyPresenter());
      return instance;
    }

    /**
     * Amount and phone validators are new per presenter; the network request and encryptor are
     * shared.
     */
    private FrancMobileMoneyPresenter injectFrancMobileMoneyPresenter(
        FrancMobileMoneyPresenter instance) {
      FrancMobileMoneyPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      FrancMobileMoneyPresenter_MembersInjector.injectAmountValidator(
          instance, new AmountValidator());
      FrancMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      FrancMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      FrancMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for Ghana mobile money; beyond the phone and amount validators its presenter also takes
   * a NetworkValidator.
   */
  public final class GhanaComponentImpl implements GhanaComponent {
    public GhanaModule ghanaModule;

    public GhanaComponentImpl(GhanaModule ghanaModule) {

      // A null module throws at construction.
      initialize(ghanaModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GhanaModule ghanaModule) {
      this.ghanaModule = Preconditions.checkNotNull(ghanaModule);
    }

    @Override
    public void inject(GhMobileMoneyFragment ghMobileMoneyFragment) {
      // Each call creates and assigns a new presenter.
      injectGhMobileMoneyFragment(ghMobileMoneyFragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from ghanaModule.
     */
    private GhMobileMoneyPresenter getGhMobileMoneyPresenter() {
      return injectGhMobileMoneyPresenter(
          GhMobileMoneyPresenter_Factory.newGhMobileMoneyPresenter(
              (Context) providesContextProvider.get(),
              GhanaModule_ProvidesContractFactory.proxyProvidesContract(ghanaModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private GhMobileMoneyFragment injectGhMobileMoneyFragment(GhMobileMoneyFragment instance) {
      GhMobileMoneyFragment_MembersInjector.injectPresenter(instance, getGhMobileMoneyPresenter());
      return instance;
    }

    /**
     * All three validators are new objects; the network request and encryptor are shared.
     */
    private GhMobileMoneyPresenter injectGhMobileMoneyPresenter(GhMobileMoneyPresenter instance) {
      GhMobileMoneyPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      GhMobileMoneyPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      GhMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      GhMobileMoneyPresenter_MembersInjector.injectNetworkValidator(
          instance, new NetworkValidator());
      GhMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      GhMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for Mpesa; its presenter set matches the franc, Rwanda and Uganda children.
   */
  public final class MpesaComponentImpl implements MpesaComponent {
    public MpesaModule mpesaModule;

    public MpesaComponentImpl(MpesaModule mpesaModule) {

      // A null module throws at construction.
      initialize(mpesaModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MpesaModule mpesaModule) {
      this.mpesaModule = Preconditions.checkNotNull(mpesaModule);
    }

    @Override
    public void inject(MpesaFragment fragment) {
      // Each call creates and assigns a new presenter.
      injectMpesaFragment(fragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from mpesaModule.
     */
    private MpesaPresenter getMpesaPresenter() {
      return injectMpesaPresenter(
          MpesaPresenter_Factory.newMpesaPresenter(
              (Context) providesContextProvider.get(),
              MpesaModule_ProvidesContractFactory.proxyProvidesContract(mpesaModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private MpesaFragment injectMpesaFragment(MpesaFragment instance) {
      MpesaFragment_MembersInjector.injectPresenter(instance, getMpesaPresenter());
      return instance;
    }

    /**
     * Amount and phone validators are new per presenter; the network request and encryptor are
     * shared.
     */
    private MpesaPresenter injectMpesaPresenter(MpesaPresenter instance) {
      MpesaPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      MpesaPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      MpesaPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      MpesaPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      MpesaPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for Rwanda mobile money, wired like the Mpesa child.
   */
  public final class RwandaComponentImpl implements RwandaComponent {
    public RwandaModule rwandaModule;

    public RwandaComponentImpl(RwandaModule rwandaModule) {

      // A null module throws at construction.
      initialize(rwandaModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RwandaModule rwandaModule) {
      this.rwandaModule = Preconditions.checkNotNull(rwandaModule);
    }

    @Override
    public void inject(RwfMobileMoneyFragment rwfMobileMoneyFragment) {
      // Each call creates and assigns a new presenter.
      injectRwfMobileMoneyFragment(rwfMobileMoneyFragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from rwandaModule.
     */
    private RwfMobileMoneyPresenter getRwfMobileMoneyPresenter() {
      return injectRwfMobileMoneyPresenter(
          RwfMobileMoneyPresenter_Factory.newRwfMobileMoneyPresenter(
              (Context) providesContextProvider.get(),
              RwandaModule_ProvidesContractFactory.proxyProvidesContract(rwandaModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private RwfMobileMoneyFragment injectRwfMobileMoneyFragment(RwfMobileMoneyFragment instance) {
      RwfMobileMoneyFragment_MembersInjector.injectPresenter(instance, getRwfMobileMoneyPresenter());
      return instance;
    }

    /**
     * Amount and phone validators are new; the network request and encryptor are shared.
     */
    private RwfMobileMoneyPresenter injectRwfMobileMoneyPresenter(RwfMobileMoneyPresenter instance) {
      RwfMobileMoneyPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      RwfMobileMoneyPresenter_MembersInjector.injectAmountValidator(
          instance, new AmountValidator());
      RwfMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      RwfMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      RwfMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for Uganda mobile money, wired like the Mpesa child.
   */
  public final class UgandaComponentImpl implements UgandaComponent {
    public UgandaModule ugandaModule;

    public UgandaComponentImpl(UgandaModule ugandaModule) {

      // A null module throws at construction.
      initialize(ugandaModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UgandaModule ugandaModule) {
      this.ugandaModule = Preconditions.checkNotNull(ugandaModule);
    }

    @Override
    public void inject(UgMobileMoneyFragment ugMobileMoneyFragment) {
      // Each call creates and assigns a new presenter.
      injectUgMobileMoneyFragment(ugMobileMoneyFragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from ugandaModule.
     */
    private UgMobileMoneyPresenter getUgMobileMoneyPresenter() {
      return injectUgMobileMoneyPresenter(
          UgMobileMoneyPresenter_Factory.newUgMobileMoneyPresenter(
              (Context) providesContextProvider.get(),
              UgandaModule_ProvidesContractFactory.proxyProvidesContract(ugandaModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private UgMobileMoneyFragment injectUgMobileMoneyFragment(UgMobileMoneyFragment instance) {
      UgMobileMoneyFragment_MembersInjector.injectPresenter(instance, getUgMobileMoneyPresenter());
      return instance;
    }

    /**
     * Amount and phone validators are new; the network request and encryptor are shared.
     */
    private UgMobileMoneyPresenter injectUgMobileMoneyPresenter(UgMobileMoneyPresenter instance) {
      UgMobileMoneyPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      UgMobileMoneyPresenter_MembersInjector.injectAmountValidator(
          instance, new AmountValidator());
      UgMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      UgMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      UgMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for UK payments; its presenter takes the smallest set here: network request, amount
   * validator, device id getter and encryptor.
   */
  public final class UkComponentImpl implements UkComponent {
    public UkModule ukModule;

    public UkComponentImpl(UkModule ukModule) {

      // A null module throws at construction.
      initialize(ukModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UkModule ukModule) {
      this.ukModule = Preconditions.checkNotNull(ukModule);
    }

    @Override
    public void inject(UkFragment ukFragment) {
      // Each call creates and assigns a new presenter.
      injectUkFragment(ukFragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from ukModule.
     */
    private UkPresenter getUkPresenter() {
      return injectUkPresenter(
          UkPresenter_Factory.newUkPresenter(
              (Context) providesContextProvider.get(),
              UkModule_ProvidesContractFactory.proxyProvidesContract(ukModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private UkFragment injectUkFragment(UkFragment instance) {
      UkFragment_MembersInjector.injectPresenter(instance, getUkPresenter());
      return instance;
    }

    /**
     * Only the amount validator is new; the network request and encryptor are shared.
     */
    private UkPresenter injectUkPresenter(UkPresenter instance) {
      UkPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      UkPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      UkPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      UkPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Child for USSD payments; its presenter takes PayloadToJson, not the converter, and no phone
   * validator.
   */
  public final class UssdComponentImpl implements UssdComponent {
    public UssdModule ussdModule;

    public UssdComponentImpl(UssdModule ussdModule) {

      // A null module throws at construction.
      initialize(ussdModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UssdModule ussdModule) {
      this.ussdModule = Preconditions.checkNotNull(ussdModule);
    }

    @Override
    public void inject(UssdFragment ussdFragment) {
      // Each call creates and assigns a new presenter.
      injectUssdFragment(ussdFragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from ussdModule.
     */
    private UssdPresenter getUssdPresenter() {
      return injectUssdPresenter(
          UssdPresenter_Factory.newUssdPresenter(
              (Context) providesContextProvider.get(),
              UssdModule_ProvidesContractFactory.proxyProvidesContract(ussdModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private UssdFragment injectUssdFragment(UssdFragment instance) {
      UssdFragment_MembersInjector.injectPresenter(instance, getUssdPresenter());
      return instance;
    }

    /**
     * The JSON helper, encryptor and network request are the root's cached instances; the amount
     * validator and device id getter are new.
     */
    private UssdPresenter injectUssdPresenter(UssdPresenter instance) {
      UssdPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      UssdPresenter_MembersInjector.injectPayloadToJson(
          instance, (PayloadToJson) payloadToJsonProvider.get());
      UssdPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      UssdPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      UssdPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      return instance;
    }
  }

  /**
   * Child for Zambia mobile money; like the Ghana child its presenter also takes a
   * NetworkValidator.
   */
  public final class ZambiaComponentImpl implements ZambiaComponent {
    public ZambiaModule zambiaModule;

    public ZambiaComponentImpl(ZambiaModule zambiaModule) {

      // A null module throws at construction.
      initialize(zambiaModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ZambiaModule zambiaModule) {
      this.zambiaModule = Preconditions.checkNotNull(zambiaModule);
    }

    @Override
    public void inject(ZmMobileMoneyFragment zmMobileMoneyFragment) {
      // Each call creates and assigns a new presenter.
      injectZmMobileMoneyFragment(zmMobileMoneyFragment);
    }

    private DeviceIdGetter getDeviceIdGetter() {
      return new DeviceIdGetter(
          (Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Constructor gets the shared context and the contract from zambiaModule.
     */
    private ZmMobileMoneyPresenter getZmMobileMoneyPresenter() {
      return injectZmMobileMoneyPresenter(
          ZmMobileMoneyPresenter_Factory.newZmMobileMoneyPresenter(
              (Context) providesContextProvider.get(),
              ZambiaModule_ProvidesContractFactory.proxyProvidesContract(zambiaModule)));
    }

    /**
     * The fragment receives a fully injected presenter.
     */
    private ZmMobileMoneyFragment injectZmMobileMoneyFragment(ZmMobileMoneyFragment instance) {
      ZmMobileMoneyFragment_MembersInjector.injectPresenter(instance, getZmMobileMoneyPresenter());
      return instance;
    }

    /**
     * The three validators are new per presenter; the network request and encryptor are shared
     * with all other children.
     */
    private ZmMobileMoneyPresenter injectZmMobileMoneyPresenter(ZmMobileMoneyPresenter instance) {
      ZmMobileMoneyPresenter_MembersInjector.injectNetworkRequest(
          instance, (NetworkRequestImpl) networkRequestImplProvider.get());
      ZmMobileMoneyPresenter_MembersInjector.injectAmountValidator(
          instance, new AmountValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectNetworkValidator(instance, new NetworkValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, getDeviceIdGetter());
      ZmMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(
          instance, (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }
  }
}
