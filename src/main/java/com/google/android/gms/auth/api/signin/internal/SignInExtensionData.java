package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * The version code is written as id 1, the type as id 2 and the bundle as id 3.
 */
public class SignInExtensionData extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<SignInExtensionData> CREATOR = new SignInExtensionDataCreator();
  public Bundle bundle;
  public final int versionCode;
  public int type;

  public SignInExtensionData(GoogleSignInOptionsExtension extension)
  {
    // Wrapping an extension always sets the version code and the type to 1.
    this(1, 1, extension.toBundle());
  }

  public SignInExtensionData(int versionCode, int type, Bundle bundle)
  {
    this.versionCode = versionCode;
    this.type = type;
    this.bundle = bundle;
  }

  public Bundle getBundle()
  {
    return this.bundle;
  }

  public int getType()
  {
    return this.type;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The flags argument is not used.
    SignInExtensionDataCreator.write(this, parcel);
  }
}
