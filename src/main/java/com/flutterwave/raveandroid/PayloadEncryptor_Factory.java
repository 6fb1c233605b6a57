/*
 * Supplies PayloadEncryptor objects through Dagger's Factory interface, where one shared stateless
 * factory builds a new encryptor on each request.
 */
package com.flutterwave.raveandroid;

import dagger.internal.Factory;

public final class PayloadEncryptor_Factory implements Factory<PayloadEncryptor> {
  public static final PayloadEncryptor_Factory INSTANCE = new PayloadEncryptor_Factory();

  @Override
  public PayloadEncryptor get() {
    // Nothing is cached here, so two calls to get return two separate encryptors.
    return provideInstance();
  }

  public static PayloadEncryptor_Factory create() {
    return INSTANCE;
  }

  public static PayloadEncryptor newPayloadEncryptor() {
    return new PayloadEncryptor();
  }

  public static PayloadEncryptor provideInstance() {
    return new PayloadEncryptor();
  }
}
