package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes and reads zzg as fields tagged 1, 2 and 3.
 */
public class zzf implements Parcelable.Creator {
  public zzf() {}

  /**
   * Field ids here must match the cases in zzZ, or values land in the wrong fields on read.
   */
  public static void a(zzg paramSignInExtensionData, Parcel paramParcel)
  {
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, paramSignInExtensionData.a);
    SafeParcelWriter.writeInt(paramParcel, 2, paramSignInExtensionData.getType());
    SafeParcelWriter.writeBundle(paramParcel, 3, paramSignInExtensionData.getBundle(), false);
    // Closes the block opened at the start, using the start value i.
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return zzZ(paramParcel);
  }

  @Override
  public Object[] newArray(int i)
  {
    return zzbo(i);
  }

  public zzg zzZ(Parcel paramParcel)
  {
    // i is the position where this object's block ends.
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    int j = 0;
    Bundle localBundle = null;
    int k = 0;
    // Reads fields by id until the end of the object's block
    for (;;)
    {
      if (paramParcel.dataPosition() >= i)
      {
        // Stopping past i rather than exactly on it means a field ran over the end, so reading
        // fails instead of returning partial data.
        if (paramParcel.dataPosition() != i)
        {
          StringBuilder localStringBuilder = new StringBuilder(37 + "Overread allowed size end=".length());
          localStringBuilder.append("Overread allowed size end=").append(i);
          throw new SafeParcelReader.ParseException(localStringBuilder.toString(), paramParcel);
        }
        break;
      }
      else
      {
        int m = SafeParcelReader.readHeader(paramParcel);
        switch (SafeParcelReader.getFieldId(m))
        {
          // Ids other than 1 to 3 are skipped and leave the fields at their defaults.
          default:
            SafeParcelReader.skipUnknownField(paramParcel, m);
            break;
          case 1:
            k = SafeParcelReader.readInt(paramParcel, m);
            break;
          case 2:
            j = SafeParcelReader.readInt(paramParcel, m);
            break;
          case 3:
            localBundle = SafeParcelReader.createBundle(paramParcel, m);
            break;
        }
      }
    }
    // Fields absent from the parcel stay 0, 0 and null.
    return new zzg(k, j, localBundle);
  }

  public zzg[] zzbo(int i)
  {
    return new zzg[i];
  }
}
