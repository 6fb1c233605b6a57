// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.data;

import com.google.gson.Gson;
import retrofit2.Retrofit;

public class NetworkRequestImpl {
  public final Retrofit retrofit;
  public final ApiService service;
  public final Gson gson;

  public NetworkRequestImpl(Retrofit retrofit, ApiService service, Gson gson) {
    this.retrofit = retrofit;
    this.service = service;
    this.gson = gson;
  }
}
