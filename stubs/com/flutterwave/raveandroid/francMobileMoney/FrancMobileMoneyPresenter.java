// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.francMobileMoney;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Stores only context and view; the SDK presenter also has payment methods, absent here.
 */
public class FrancMobileMoneyPresenter {
  public final Context context;
  public final FrancMobileMoneyContract.View view;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public PhoneValidator phoneValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;

  public FrancMobileMoneyPresenter(Context context, FrancMobileMoneyContract.View view) {
    this.context = context;
    this.view = view;
  }
}
