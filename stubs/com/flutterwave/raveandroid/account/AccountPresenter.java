// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.account;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;

/**
 * Holds only the constructor arguments and injected fields. The SDK's account presenter validates
 * input and sends charge requests through these fields, but this stub has no methods.
 */
public class AccountPresenter {
  public final Context context;
  public final AccountContract.View view;
  public EmailValidator emailValidator;
  public AmountValidator amountValidator;
  public PhoneValidator phoneValidator;
  public DateOfBirthValidator dateOfBirthValidator;
  public BvnValidator bvnValidator;
  public AccountNoValidator accountNoValidator;
  public BankCodeValidator bankCodeValidator;
  public UrlValidator urlValidator;
  public BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator;
  public DeviceIdGetter deviceIdGetter;
  public TransactionStatusChecker transactionStatusChecker;
  public NetworkRequestImpl networkRequest;
  public PayloadToJsonConverter payloadToJsonConverter;
  public PayloadEncryptor payloadEncryptor;

  public AccountPresenter(Context context, AccountContract.View view) {
    this.context = context;
    this.view = view;
  }
}
