// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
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

/**
 * Holds fields only. The SDK's card presenter validates and charges cards with them, but this stub
 * defines no methods.
 */
public class CardPresenter {
  public final Context context;
  public final CardContract.View view;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public CvvValidator cvvValidator;
  public EmailValidator emailValidator;
  public CardExpiryValidator cardExpiryValidator;
  public CardNoValidator cardNoValidator;
  public DeviceIdGetter deviceIdGetter;
  public TransactionStatusChecker transactionStatusChecker;
  public PayloadEncryptor payloadEncryptor;

  public CardPresenter(Context context, CardContract.View view) {
    this.context = context;
    this.view = view;
  }
}
