// Stand-in for an old Play services safe-parcel reader, the counterpart of zzc.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public class zzb {
  /** The parcel does not hold what the reader expects. */
  public static class zza extends RuntimeException {
    public zza(String message, Parcel parcel) {
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
  }

  private static int size(Parcel parcel, int header) {
    return (header & 0xffff0000) != 0xffff0000 ? header >>> 16 : parcel.readInt();
  }

  public static int zzaX(Parcel parcel) {
    return parcel.readInt();
  }

  public static int zzdc(int header) {
    return header & 0xffff;
  }

  public static int zzaY(Parcel parcel) {
    int header = zzaX(parcel);
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (zzdc(header) != zzc.OBJECT_ID) {
      throw new zza("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
    }
    int end = start + size;
    if (end < start || end > parcel.dataSize()) {
      throw new zza("Size read is invalid start=" + start + " end=" + end, parcel);
    }
    return end;
  }

  public static void zzb(Parcel parcel, int header) {
    int size = size(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static int zzg(Parcel parcel, int header) {
    int size = size(parcel, header);
    if (size != 4) {
      throw new zza("Expected size 4 got " + size, parcel);
    }
    return parcel.readInt();
  }

  public static Bundle zzs(Parcel parcel, int header) {
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    Bundle bundle = parcel.readBundle();
    parcel.setDataPosition(start + size);
    return bundle;
  }
}
