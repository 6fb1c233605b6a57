package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes and reads SignInExtensionData as fields tagged 1, 2 and 3.
 */
public class SignInExtensionDataCreator implements Parcelable.Creator {
  public SignInExtensionDataCreator() {}

  /**
   * Field ids here must match the cases in read, or values land in the wrong fields on read.
   */
  public static void write(SignInExtensionData data, Parcel parcel)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, data.versionCode);
    SafeParcelWriter.writeInt(parcel, 2, data.getType());
    SafeParcelWriter.writeBundle(parcel, 3, data.getBundle(), false);
    // Closes the block opened at the start.
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return read(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newDataArray(size);
  }

  public SignInExtensionData read(Parcel parcel)
  {
    // end is the position where this object's block ends.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int type = 0;
    Bundle bundle = null;
    int versionCode = 0;
    // Reads fields by id until the end of the object's block
    for (;;)
    {
      if (parcel.dataPosition() >= end)
      {
        // Stopping past end rather than exactly on it means a field ran over the end, so reading
        // fails instead of returning partial data.
        if (parcel.dataPosition() != end)
        {
          throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        break;
      }
      else
      {
        int header = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(header))
        {
          // Ids other than 1 to 3 are skipped and leave the fields at their defaults.
          default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
          case 1:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
          case 2:
            type = SafeParcelReader.readInt(parcel, header);
            break;
          case 3:
            bundle = SafeParcelReader.createBundle(parcel, header);
            break;
        }
      }
    }
    // Fields absent from the parcel stay 0, 0 and null.
    return new SignInExtensionData(versionCode, type, bundle);
  }

  public SignInExtensionData[] newDataArray(int size)
  {
    return new SignInExtensionData[size];
  }
}
