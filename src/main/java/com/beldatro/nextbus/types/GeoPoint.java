/*
 * Stores a latitude and longitude as integer millionths of a degree and converts them back to
 * degrees on read; it is parcelled as two ints.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint implements Parcelable
{
  public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator()
  {
    public GeoPoint createFromParcel(Parcel parcel)
    {
      return new GeoPoint(parcel);
    }

    public GeoPoint[] newArray(int size)
    {
      return new GeoPoint[size];
    }
  };
  public int mLat;
  public int mLng;

  private GeoPoint(Parcel parcel)
  {
    this.mLat = parcel.readInt();
    this.mLng = parcel.readInt();
  }

  public GeoPoint(double latitude, double longitude)
  {
    // The cast truncates toward zero, so any precision beyond six decimal places is dropped; for
    // example, 116.5 becomes 116500000.
    this.mLat = (int)(latitude * 1000000.0D);
    this.mLng = (int)(longitude * 1000000.0D);
  }

  public GeoPoint(int latitudeE6, int longitudeE6)
  {
    this.mLat = latitudeE6;
    this.mLng = longitudeE6;
  }

  public int describeContents()
  {
    return 0;
  }

  public double getLatitude()
  {
    return this.mLat / 1000000.0D;
  }

  public int getLatitudeE6()
  {
    return this.mLat;
  }

  public double getLongitude()
  {
    return this.mLng / 1000000.0D;
  }

  public int getLongitudeE6()
  {
    return this.mLng;
  }

  public boolean isValid()
  {
    // Both values must be strictly positive, so a point with a zero or negative latitude or
    // longitude counts as invalid.
    return (this.mLat > 0) && (this.mLng > 0);
  }

  public GeoPoint set(double latitude, double longitude)
  {
    this.mLat = (int)(latitude * 1000000.0D);
    this.mLng = (int)(longitude * 1000000.0D);
    return this;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.mLat);
    parcel.writeInt(this.mLng);
  }
}
