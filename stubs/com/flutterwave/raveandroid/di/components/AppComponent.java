// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AchModule;
import com.flutterwave.raveandroid.di.modules.BankTransferModule;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.di.modules.FrancModule;
import com.flutterwave.raveandroid.di.modules.GhanaModule;
import com.flutterwave.raveandroid.di.modules.MpesaModule;
import com.flutterwave.raveandroid.di.modules.RwandaModule;
import com.flutterwave.raveandroid.di.modules.UgandaModule;
import com.flutterwave.raveandroid.di.modules.UkModule;
import com.flutterwave.raveandroid.di.modules.UssdModule;
import com.flutterwave.raveandroid.di.modules.ZambiaModule;

/**
 * Sets out what the tree calls on the SDK's injection graph: inject the pay activity, fetch the
 * network helper, and open one child component per payment-method module.
 */
public interface AppComponent {
  void inject(RavePayActivity activity);

  NetworkRequestImpl networkImpl();

  AccountComponent plus(AccountModule module);

  AchComponent plus(AchModule module);

  BankTransferComponent plus(BankTransferModule module);

  CardComponent plus(CardModule module);

  FrancComponent plus(FrancModule module);

  GhanaComponent plus(GhanaModule module);

  MpesaComponent plus(MpesaModule module);

  RwandaComponent plus(RwandaModule module);

  UgandaComponent plus(UgandaModule module);

  UkComponent plus(UkModule module);

  UssdComponent plus(UssdModule module);

  ZambiaComponent plus(ZambiaModule module);
}
