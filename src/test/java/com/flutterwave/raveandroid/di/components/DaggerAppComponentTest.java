/*
 * Builds the app's Dagger component on the Robolectric application and checks how subcomponents
 * made with plus(...) inject fragments. It checks which objects are shared across subcomponents,
 * which are made anew, and how a missing module or a null value fails.
 */
package com.flutterwave.raveandroid.di.components;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.flutterwave.raveandroid.account.AccountFragment;
import com.flutterwave.raveandroid.account.AccountPresenter;
import com.flutterwave.raveandroid.card.CardContract;
import com.flutterwave.raveandroid.card.CardFragment;
import com.flutterwave.raveandroid.card.CardPresenter;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AndroidModule;
import com.flutterwave.raveandroid.di.modules.CardModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {
  /**
   * JUnit creates a new instance for each test, so each test gets its own component and its own
   * singletons.
   */
  private final AppComponent component = DaggerAppComponent.builder()
      .androidModule(new AndroidModule(RuntimeEnvironment.getApplication())).build();

  @Test
  public void injectsAFragmentsPresenterWithValidatorsAndTheSharedNetworkRequest() {
    CardContract.View view = new CardContract.View() {};
    CardFragment fragment = new CardFragment();
    component.plus(new CardModule(view)).inject(fragment);

    CardPresenter presenter = fragment.presenter;
    assertSame(view, presenter.view);
    assertSame(RuntimeEnvironment.getApplication(), presenter.context);
    assertNotNull(presenter.cvvValidator);
    assertNotNull(presenter.cardNoValidator);
    assertNotNull(presenter.deviceIdGetter.telephonyManager);
    // networkImpl() on the parent returns the very instance the presenter received, which shows
    // the network request is one component-wide object.
    assertSame(component.networkImpl(), presenter.networkRequest);
    assertNotNull(presenter.networkRequest.retrofit);
  }

  @Test
  public void sharesSingletonsAcrossSubcomponentsButNotValidators() {
    AccountFragment account = new AccountFragment();
    component.plus(new AccountModule(new com.flutterwave.raveandroid.account.AccountContract.View() {}))
        .inject(account);
    CardFragment card = new CardFragment();
    component.plus(new CardModule(new CardContract.View() {})).inject(card);

    AccountPresenter presenter = account.presenter;
    assertSame(card.presenter.payloadEncryptor, presenter.payloadEncryptor);
    assertSame(card.presenter.networkRequest, presenter.networkRequest);
    // Validators are created fresh on every injection: two presenters get different email
    // validators, and the bank-code validator nested inside the minimum-100 validator differs from
    // the presenter's own.
    assertNotSame(card.presenter.emailValidator, presenter.emailValidator);
    assertNotSame(presenter.bankCodeValidator,
        presenter.minimum100AccountPaymentValidator.bankCodeValidator);
    // The JSON converter and the network request hold the same Gson instance.
    assertSame(presenter.networkRequest.gson, presenter.payloadToJsonConverter.gson);
  }

  @Test
  public void refusesAMissingAndroidModuleAndANullModule() {
    // The generated builder throws IllegalStateException when its required AndroidModule was never
    // supplied.
    assertThrows(IllegalStateException.class, () -> DaggerAppComponent.builder().build());
    assertThrows(NullPointerException.class, () -> component.plus((CardModule) null));
    // A null view passed into CardModule is not refused when the module is built; the
    // NullPointerException comes only at injection.
    assertThrows(NullPointerException.class,
        () -> component.plus(new CardModule(null)).inject(new CardFragment()));
  }
}
