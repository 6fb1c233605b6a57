// Stand-in for the payment SDK (a billing service no registry serves): the plain shape the tree calls.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.ApiService;
import com.google.gson.Gson;
import retrofit2.Retrofit;

public class NetworkModule {
  public String baseUrl;

  public NetworkModule() {
    this("http://localhost/");
  }

  public NetworkModule(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public Retrofit providesRetrofit() {
    return new Retrofit.Builder().baseUrl(baseUrl).build();
  }

  public ApiService providesApiService() {
    return providesRetrofit().create(ApiService.class);
  }

  public Gson gson() {
    return new Gson();
  }
}
