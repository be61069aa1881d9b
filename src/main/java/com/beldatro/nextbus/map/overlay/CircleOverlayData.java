/*
 * Parcelable holder for a circle overlay: a centre GeoPoint and an integer radius. writeToParcel
 * and the private Parcel constructor mirror each other, and CREATOR lets Android rebuild instances
 * from a Parcel through that constructor.
 */
package com.beldatro.nextbus.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldatro.nextbus.types.GeoPoint;

public class CircleOverlayData implements Parcelable {
    public GeoPoint mCentrePoint;
    public int mRadius;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mCentrePoint, flags);
        dest.writeInt(mRadius);
    }

    public CircleOverlayData() {
    }

    private CircleOverlayData(Parcel in) {
        // Fields are read in the order writeToParcel wrote them, centre first and then radius, so
        // reordering either side would misread the Parcel.
        mCentrePoint = in.readParcelable(GeoPoint.class.getClassLoader());
        mRadius = in.readInt();
    }

    public static final Creator<CircleOverlayData> CREATOR = new Creator<CircleOverlayData>() {
        @Override
        public CircleOverlayData createFromParcel(Parcel in) {
            return new CircleOverlayData(in);
        }

        @Override
        public CircleOverlayData[] newArray(int size) {
            return new CircleOverlayData[size];
        }
    };
}
