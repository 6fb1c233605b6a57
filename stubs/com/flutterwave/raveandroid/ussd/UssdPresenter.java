// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ussd;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public class UssdPresenter {
  public final Context context;
  public final UssdContract.View view;
  public AmountValidator amountValidator;
  public PayloadToJson payloadToJson;
  public PayloadEncryptor payloadEncryptor;
  public DeviceIdGetter deviceIdGetter;
  public NetworkRequestImpl networkRequest;

  public UssdPresenter(Context context, UssdContract.View view) {
    this.context = context;
    this.view = view;
  }
}
