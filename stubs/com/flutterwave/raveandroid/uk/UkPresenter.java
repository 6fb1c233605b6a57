// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.uk;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public class UkPresenter {
  public final Context context;
  public final UkContract.View view;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;

  public UkPresenter(Context context, UkContract.View view) {
    this.context = context;
    this.view = view;
  }
}
