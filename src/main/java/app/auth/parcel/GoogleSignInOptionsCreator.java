/*
 * Rebuilds GoogleSignInOptions from a parcel of tagged fields. The object header gives the end
 * position, and each field header's id, from 1 to 9, selects the reader for that value; unknown
 * ids are skipped. The position is then checked against the end before the constructor is called.
 * Booleans default to false and the other values to null or zero when their field is missing, so
 * an empty object passes only those defaults.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import app.common.ParcelReader;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    // end marks where this object's fields stop; the loop reads until the parcel position reaches
    // it.
    int end = ParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    ArrayList scopes = null;
    Account account = null;
    boolean idTokenRequested = false;
    boolean serverAuthRequested = false;
    boolean forceCodeForRefreshToken = false;
    String serverClientId = null;
    String hostedDomain = null;
    ArrayList extensions = null;
    // Field order in the parcel does not matter, and a repeated id overwrites the earlier value.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, header);
          continue;
        case 2:
          scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
          continue;
        case 3:
          account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
          continue;
        case 4:
          idTokenRequested = ParcelReader.readBoolean(parcel, header);
          continue;
        case 5:
          serverAuthRequested = ParcelReader.readBoolean(parcel, header);
          continue;
        case 6:
          forceCodeForRefreshToken = ParcelReader.readBoolean(parcel, header);
          continue;
        case 7:
          serverClientId = ParcelReader.createString(parcel, header);
          continue;
        case 8:
          hostedDomain = ParcelReader.createString(parcel, header);
          continue;
        case 9:
          extensions = ParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
          continue;
      }
      // Only ids outside 1 to 9 get here, since every handled case continues; the unknown field is
      // skipped by its size.
      ParcelReader.skipUnknownField(parcel, header);
    }
    ParcelReader.ensureAtEnd(parcel, end);
    // Values are passed in field-id order, 1 through 9.
    return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions);
  }
  
  public final Object[] newArray(int size) {
    return new GoogleSignInOptions[size];
  }
}
