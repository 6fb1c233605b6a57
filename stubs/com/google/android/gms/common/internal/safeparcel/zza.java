// Stand-in for an old Play services base class of safe parcels: a Parcelable with no contents.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class zza implements Parcelable {
  @Override
  public final int describeContents() {
    return 0;
  }
}
