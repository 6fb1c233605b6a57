/*
 * Supplies GetEncryptedData objects for Dagger; with no dependencies, one stateless factory serves
 * all callers while each get() still returns a new object.
 */
package com.flutterwave.raveandroid;

import dagger.internal.Factory;

public final class GetEncryptedData_Factory implements Factory<GetEncryptedData> {
  /**
   * create() returns this shared instance rather than allocating a factory.
   */
  public static final GetEncryptedData_Factory INSTANCE = new GetEncryptedData_Factory();

  @Override
  public GetEncryptedData get() {
    return provideInstance();
  }

  public static GetEncryptedData_Factory create() {
    return INSTANCE;
  }

  public static GetEncryptedData newGetEncryptedData() {
    return new GetEncryptedData();
  }

  public static GetEncryptedData provideInstance() {
    return new GetEncryptedData();
  }
}
