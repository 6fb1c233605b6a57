/*
 * Round-trips SignInExtensionData through an Android Parcel to check that version code, type and
 * bundle survive, including a null bundle. Also checks that a parcel without the object header is
 * refused and that HashAccumulator combines values in call order.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInExtensionParcelTest {
  /**
   * Writes the object, rewinds to 0 before reading, and asserts that reading consumed exactly the
   * written bytes, so a field left unread or read twice fails the test.
   */
  private static SignInExtensionData roundTrip(SignInExtensionData data) {
    Parcel parcel = Parcel.obtain();
    data.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    SignInExtensionData read = (SignInExtensionData) SignInExtensionData.CREATOR.createFromParcel(parcel);
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    parcel.recycle();
    return read;
  }

  @Test
  public void writesAndReadsBackAnExtension() {
    Bundle bundle = new Bundle();
    bundle.putString("scope", "email");
    SignInExtensionData read = roundTrip(new SignInExtensionData(() -> bundle));

    assertEquals(1, read.versionCode);
    assertEquals(1, read.getType());
    assertEquals("email", read.getBundle().getString("scope"));
  }

  @Test
  public void keepsEachFieldApartAndANullBundle() {
    SignInExtensionData read = roundTrip(new SignInExtensionData(7, 3, null));

    assertEquals(7, read.versionCode);
    assertEquals(3, read.getType());
    assertNull(read.getBundle());
  }

  @Test
  public void refusesAParcelWithoutAnObjectHeader() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInt(5);
    parcel.setDataPosition(0);
    // A bare int where the header should be makes the reader throw ParseException rather than
    // return a half-filled object.
    assertThrows(SafeParcelReader.ParseException.class, () -> SignInExtensionData.CREATOR.createFromParcel(parcel));
  }

  @Test
  public void accumulatesAHashInCallOrder() {
    // Read against the formula on the next assertion, 992 is 31 * (31 + 1) + 0, so true counts as
    // 1 and a null object as 0.
    assertEquals(992, new HashAccumulator().addBoolean(true).addObject(null).hash());
    assertEquals(31 * (31 + 0) + "x".hashCode(), new HashAccumulator().addBoolean(false).addObject("x").hash());
  }
}
