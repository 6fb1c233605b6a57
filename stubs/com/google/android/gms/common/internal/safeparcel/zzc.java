// Stand-in for an old Play services safe-parcel writer. Each field is written as a header
// (id in the low 16 bits, size in the high 16 bits, or 0xffff and a separate size int)
// followed by its data; an object is a header with OBJECT_ID whose size covers all its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public class zzc {
  public static final int OBJECT_ID = 20293;

  /** Opens a block of unknown size and returns where its data starts. */
  private static int begin(Parcel parcel, int id) {
    parcel.writeInt(0xffff0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /** Goes back to the size written by begin and puts the block's real size there. */
  private static void end(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static int zzaZ(Parcel parcel) {
    return begin(parcel, OBJECT_ID);
  }

  public static void zzJ(Parcel parcel, int start) {
    end(parcel, start);
  }

  public static void zzc(Parcel parcel, int id, int value) {
    parcel.writeInt((4 << 16) | id);
    parcel.writeInt(value);
  }

  public static void zza(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
    if (bundle == null) {
      if (writeNull) {
        parcel.writeInt(id);
      }
      return;
    }
    int start = begin(parcel, id);
    parcel.writeBundle(bundle);
    end(parcel, start);
  }
}
