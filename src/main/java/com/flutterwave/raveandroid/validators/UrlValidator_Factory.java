/*
 * Creates UrlValidator objects. create() returns the shared INSTANCE factory, which holds no
 * state, and both get() and newUrlValidator() build a new UrlValidator on each call.
 */
package com.flutterwave.raveandroid.validators;

import dagger.internal.Factory;

public final class UrlValidator_Factory implements Factory<UrlValidator> {
  public static final UrlValidator_Factory INSTANCE = new UrlValidator_Factory();

  @Override
  public UrlValidator get() {
    return provideInstance();
  }

  public static UrlValidator_Factory create() {
    return INSTANCE;
  }

  public static UrlValidator provideInstance() {
    return new UrlValidator();
  }

  public static UrlValidator newUrlValidator() {
    return new UrlValidator();
  }
}
