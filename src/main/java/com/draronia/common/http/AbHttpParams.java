/*
 * Carries four HTTP connection settings (a stale-connection check flag, connection and socket
 * timeouts, and socket buffer size) and moves them through a Parcel.
 */
package com.draronia.common.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.draronia.ablib.types.AbType;
import com.draronia.ablib.utils.ParcelUtils;

public class AbHttpParams implements AbType, Parcelable {

    public boolean mStaleCheckingEnabled;
    public int mConnectionTimeout;
    public int mSocketTimeout;
    public int mSocketBufferSize;

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<AbHttpParams> CREATOR = new Parcelable.Creator<AbHttpParams>() {
        public AbHttpParams createFromParcel(Parcel source) {
            return new AbHttpParams(source);
        }

        public AbHttpParams[] newArray(int size) {
            return new AbHttpParams[size];
        }
    };

    public AbHttpParams() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so changing the order or count
     * on only one side misreads every later field.
     */
    private AbHttpParams(Parcel in) {
        mStaleCheckingEnabled = ParcelUtils.readBooleanFromParcel(in);
        mConnectionTimeout = in.readInt();
        mSocketTimeout = in.readInt();
        mSocketBufferSize = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBooleanToParcel(dest, mStaleCheckingEnabled);
        dest.writeInt(mConnectionTimeout);
        dest.writeInt(mSocketTimeout);
        dest.writeInt(mSocketBufferSize);
    }

}
