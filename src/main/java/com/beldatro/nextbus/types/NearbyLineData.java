/*
 * Holds one nearby bus line entry parsed by Gson: line code, name, direction, station, sequence,
 * distance, and the next, following and last stop names. The values arrive encrypted. decode
 * replaces each non-empty one in place with its decrypted text, using two keys the caller
 * supplies, and returns the same object. The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.bps.client.DecodeClient;

import com.google.gson.annotations.SerializedName;

public class NearbyLineData
  implements Parcelable
{
  public static final Parcelable.Creator<NearbyLineData> CREATOR = new Parcelable.Creator()
  {
    public NearbyLineData createFromParcel(Parcel parcel)
    {
      return new NearbyLineData(parcel);
    }

    public NearbyLineData[] newArray(int size)
    {
      return new NearbyLineData[size];
    }
  };
  /**
   * Fields without an annotation map to JSON keys with their own names; annotated fields take the
   * key given in the annotation.
   */
  public String distance;

  @SerializedName("lastStat")
  public String endName;

  @SerializedName("lineCode")
  public String id;
  public String lineName = "";
  /**
   * much is neither parcelled nor decrypted, so a copy rebuilt from a Parcel has it null.
   */
  public String much;

  @SerializedName("nextStat")
  public String nextName;

  @SerializedName("snextStat")
  public String nextSname;
  public String statName;
  public String statSeq;
  public String upOrDwon;

  public NearbyLineData(Parcel parcel)
  {
    // The read order must match writeToParcel field for field.
    this.id = parcel.readString();
    this.lineName = parcel.readString();
    this.upOrDwon = parcel.readString();
    this.statName = parcel.readString();
    this.statSeq = parcel.readString();
    this.distance = parcel.readString();
    this.nextName = parcel.readString();
    this.nextSname = parcel.readString();
    this.endName = parcel.readString();
  }

  // Decrypts every non-empty field in place; stops at the first failure.
  public NearbyLineData decode(String key1, String key2)
  {
    try
    {
      // Empty or null fields are skipped and stay as they are rather than being passed to the
      // decryptor.
      if (!TextUtils.isEmpty(this.id))
      {
        // key1 and key2 are passed straight through, and the same pair is used for every field.
        this.id = DecodeClient.decryptMsgContent(key1, key2, this.id);
      }
      if (!TextUtils.isEmpty(this.lineName))
      {
        this.lineName = DecodeClient.decryptMsgContent(key1, key2, this.lineName);
      }
      if (!TextUtils.isEmpty(this.upOrDwon))
      {
        this.upOrDwon = DecodeClient.decryptMsgContent(key1, key2, this.upOrDwon);
      }
      if (!TextUtils.isEmpty(this.statName))
      {
        this.statName = DecodeClient.decryptMsgContent(key1, key2, this.statName);
      }
      if (!TextUtils.isEmpty(this.statSeq))
      {
        this.statSeq = DecodeClient.decryptMsgContent(key1, key2, this.statSeq);
      }
      if (!TextUtils.isEmpty(this.distance))
      {
        this.distance = DecodeClient.decryptMsgContent(key1, key2, this.distance);
      }
      if (!TextUtils.isEmpty(this.nextName))
      {
        this.nextName = DecodeClient.decryptMsgContent(key1, key2, this.nextName);
      }
      if (!TextUtils.isEmpty(this.nextSname))
      {
        this.nextSname = DecodeClient.decryptMsgContent(key1, key2, this.nextSname);
      }
      if (!TextUtils.isEmpty(this.endName))
      {
        this.endName = DecodeClient.decryptMsgContent(key1, key2, this.endName);
      }
    }
    catch (Exception e)
    {
      // If a field fails, the fields before it are already plain text and the rest keep their
      // received values; the object is still returned.
      e.printStackTrace();
    }
    // Returning this lets a caller decode and keep the entry in one expression.
    return this;
  }

  public int describeContents()
  {
    return 0;
  }

  public String getDistance()
  {
    return this.distance;
  }

  public String getEndName()
  {
    return this.endName;
  }

  public String getId()
  {
    return this.id;
  }

  public String getLineName()
  {
    return this.lineName;
  }

  public String getMuch()
  {
    return this.much;
  }

  public String getNextName()
  {
    return this.nextName;
  }

  public String getNextSname()
  {
    return this.nextSname;
  }

  public String getStatName()
  {
    return this.statName;
  }

  public String getStatSeq()
  {
    return this.statSeq;
  }

  public String getUpOrDwon()
  {
    return this.upOrDwon;
  }

  public void setDistance(String distance)
  {
    this.distance = distance;
  }

  public void setEndName(String endName)
  {
    this.endName = endName;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setLineName(String lineName)
  {
    this.lineName = lineName;
  }

  public void setMuch(String much)
  {
    this.much = much;
  }

  public void setNextName(String nextName)
  {
    this.nextName = nextName;
  }

  public void setNextSname(String nextSname)
  {
    this.nextSname = nextSname;
  }

  public void setStatName(String statName)
  {
    this.statName = statName;
  }

  public void setStatSeq(String statSeq)
  {
    this.statSeq = statSeq;
  }

  public void setUpOrDwon(String upOrDwon)
  {
    this.upOrDwon = upOrDwon;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Writes all nine fields except much, in the order the Parcel constructor reads them.
    parcel.writeString(this.id);
    parcel.writeString(this.lineName);
    parcel.writeString(this.upOrDwon);
    parcel.writeString(this.statName);
    parcel.writeString(this.statSeq);
    parcel.writeString(this.distance);
    parcel.writeString(this.nextName);
    parcel.writeString(this.nextSname);
    parcel.writeString(this.endName);
  }
}
