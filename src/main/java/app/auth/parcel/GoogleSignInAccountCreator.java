/*
 * Rebuilds a GoogleSignInAccount from a parcel that holds tagged fields. It reads the object
 * header to learn where the object ends, then reads one field header at a time and uses its field
 * id to pick the matching ParcelReader call, skipping ids it does not know. After the loop it
 * checks the parcel position against that end and passes the collected values to the account
 * constructor. Any field the parcel does not carry stays null or zero.
 */
package app.auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import app.common.ParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    // end is the data position just past this object's last field, and every read below moves the
    // parcel position toward it.
    int end = ParcelReader.validateObjectHeader(parcel);
    String id = null;
    String idToken = null;
    String email = null;
    String displayName = null;
    Uri photoUrl = null;
    String serverAuthCode = null;
    String familyName = null;
    ArrayList scopes = null;
    String givenName = null;
    String obfuscatedIdentifier = null;
    int version = 0;
    long expirationTime = 0L;
    // Fields may arrive in any order, and if an id repeats, the later value overwrites the earlier
    // one.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          version = ParcelReader.readInt(parcel, header);
          continue;
        case 2:
          id = ParcelReader.createString(parcel, header);
          continue;
        case 3:
          idToken = ParcelReader.createString(parcel, header);
          continue;
        case 4:
          email = ParcelReader.createString(parcel, header);
          continue;
        case 5:
          displayName = ParcelReader.createString(parcel, header);
          continue;
        case 6:
          photoUrl = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
          continue;
        case 7:
          serverAuthCode = ParcelReader.createString(parcel, header);
          continue;
        case 8:
          expirationTime = ParcelReader.readLong(parcel, header);
          continue;
        case 9:
          familyName = ParcelReader.createString(parcel, header);
          continue;
        case 10:
          scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
          continue;
        case 11:
          givenName = ParcelReader.createString(parcel, header);
          continue;
        case 12:
          obfuscatedIdentifier = ParcelReader.createString(parcel, header);
          continue;
      }
      // Only ids outside 1 to 12 reach this call, because every case continues the loop; the field
      // is skipped by its encoded size, so a parcel with extra fields still parses.
      ParcelReader.skipUnknownField(parcel, header);
    }
    ParcelReader.ensureAtEnd(parcel, end);
    // Values are passed in field-id order, 1 through 12.
    return new GoogleSignInAccount(version, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, familyName, scopes, givenName, obfuscatedIdentifier);
  }
  
  public final Object[] newArray(int size) {
    return new GoogleSignInAccount[size];
  }
}
