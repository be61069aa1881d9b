package com.beldatro.walking.utils;

import android.os.Parcel;

public class ParcelUtils {

  public static String readStringFromParcel(Parcel source) {
    String retVal = null;

    // Each string is preceded by an int flag: 1 means a string follows, 0 means null. Any other
    // flag reads as null without consuming a string.
    boolean isNonNull = (source.readInt() == 1);

    if (isNonNull) {
      retVal = source.readString();
    }

    return retVal;
  }

  /**
   * For booleans, they are serialized as integers of values 0 or 1
   *
   * @return read boolean
   */
  public static boolean readBooleanFromParcel(Parcel inParcel) {
    int fromInt = inParcel.readInt();
    // Any positive int reads as true, not only 1.
    return fromInt > 0;
  }

  public static void writeStringToParcel(Parcel destParcel, String str) {
    if (str != null) {
      destParcel.writeInt(1);
      destParcel.writeString(str);
    } else {
      destParcel.writeInt(0);
    }
  }

  /**
   * For booleans, they are serialized as integers of values 0 or 1
   */
  public static void writeBooleanToParcel(Parcel destParcel, boolean val) {
    destParcel.writeInt(val ? 1 : 0);
  }
}
