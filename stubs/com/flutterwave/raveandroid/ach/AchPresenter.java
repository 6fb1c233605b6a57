// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.ach;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Holds fields only. The SDK presenter runs the ACH payment through these collaborators, but this
 * stub has no methods.
 */
public class AchPresenter {
  public final Context context;
  public final AchContract.View view;
  public SharedPrefsRequestImpl sharedMgr;
  public AmountValidator amountValidator;
  public NetworkRequestImpl networkRequest;
  public TransactionStatusChecker transactionStatusChecker;
  public DeviceIdGetter deviceIdGetter;
  public PayloadToJsonConverter payloadToJsonConverter;
  public PayloadEncryptor payloadEncryptor;

  public AchPresenter(Context context, AchContract.View view) {
    this.context = context;
    this.view = view;
  }
}
