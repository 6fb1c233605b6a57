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
  private static zzg roundTrip(zzg data) {
    Parcel parcel = Parcel.obtain();
    data.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    zzg read = (zzg) zzg.CREATOR.createFromParcel(parcel);
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    parcel.recycle();
    return read;
  }

  @Test
  public void writesAndReadsBackAnExtension() {
    Bundle bundle = new Bundle();
    bundle.putString("scope", "email");
    zzg read = roundTrip(new zzg(() -> bundle));

    assertEquals(1, read.a);
    assertEquals(1, read.getType());
    assertEquals("email", read.getBundle().getString("scope"));
  }

  @Test
  public void keepsEachFieldApartAndANullBundle() {
    zzg read = roundTrip(new zzg(7, 3, null));

    assertEquals(7, read.a);
    assertEquals(3, read.getType());
    assertNull(read.getBundle());
  }

  @Test
  public void refusesAParcelWithoutAnObjectHeader() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInt(5);
    parcel.setDataPosition(0);
    assertThrows(SafeParcelReader.ParseException.class, () -> zzg.CREATOR.createFromParcel(parcel));
  }

  @Test
  public void accumulatesAHashInCallOrder() {
    assertEquals(992, new zzh().zzae(true).zzq(null).zzru());
    assertEquals(31 * (31 + 0) + "x".hashCode(), new zzh().zzae(false).zzq("x").zzru());
  }
}
