// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.banktransfer;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public class BankTransferPresenter {
  public final Context context;
  public final BankTransferContract.View view;
  public AmountValidator amountValidator;
  public NetworkRequestImpl networkRequest;
  public DeviceIdGetter deviceIdGetter;
  public PayloadToJson payloadToJson;
  public PayloadEncryptor payloadEncryptor;

  public BankTransferPresenter(Context context, BankTransferContract.View view) {
    this.context = context;
    this.view = view;
  }
}
