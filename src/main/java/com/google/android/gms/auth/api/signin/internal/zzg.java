package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Field a is written as id 1, the type as id 2 and the bundle as id 3.
 */
public class zzg extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<zzg> CREATOR = new zzf();
  public Bundle zzaic;
  public final int a;
  public int zzakD;

  public zzg(GoogleSignInOptionsExtension paramGoogleSignInOptionsExtension)
  {
    // Wrapping an extension always sets a and the type to 1.
    this(1, 1, paramGoogleSignInOptionsExtension.toBundle());
  }

  public zzg(int paramInt1, int i, Bundle paramBundle)
  {
    this.a = paramInt1;
    this.zzakD = i;
    this.zzaic = paramBundle;
  }

  public Bundle getBundle()
  {
    return this.zzaic;
  }

  public int getType()
  {
    return this.zzakD;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The flags argument paramInt is not used.
    zzf.a(this, paramParcel);
  }
}
