// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ugmobilemoney;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Only holds constructor arguments and injected helpers; the SDK's presenter also has methods.
 */
public class UgMobileMoneyPresenter {
  public final Context context;
  public final UgMobileMoneyContract.View view;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public PhoneValidator phoneValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;

  public UgMobileMoneyPresenter(Context context, UgMobileMoneyContract.View view) {
    this.context = context;
    this.view = view;
  }
}
