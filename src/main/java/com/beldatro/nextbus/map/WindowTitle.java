/*
 * Popup creator that shows a single title in a BalloonOverlayView with no arrow, using a custom
 * layout when one is given. It parcels the title and then the layout id, and the private
 * constructor reads them back in that order.
 */
package com.beldatro.nextbus.map;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.beldatro.citybike.utils.ParcelUtils;

public class WindowTitle implements PopWindowCreatorInterface {

    private String mTitle;

    private int mLayoutResId = 0;

    @Override
    public View createPopWindow(Context c) {
        BalloonOverlayView view = null;
        // A layout id of 0 or less uses the default balloon layout.
        if (mLayoutResId > 0)
            view = new BalloonOverlayView(c, mLayoutResId, false, 0);
        else
            view = new BalloonOverlayView(c, false);
        // The empty snippet means only the title shows; an empty or null title leaves both texts
        // hidden.
        view.setData(new BalloonOverlayView.BalloonData(mTitle, ""));
        return view;
    }

    public static final Parcelable.Creator<WindowTitle> CREATOR = new Parcelable.Creator<WindowTitle>() {
        @Override
        public WindowTitle createFromParcel(Parcel source) {
            return new WindowTitle(source);
        }

        @Override
        public WindowTitle[] newArray(int i) {
            return new WindowTitle[i];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringToParcel(dest, mTitle);
        dest.writeInt(mLayoutResId);
    }

    public WindowTitle(String title) {
        mTitle = title;
    }

    public WindowTitle(int layoutResId, String title) {
        mTitle = title;
        mLayoutResId = layoutResId;
    }

    private WindowTitle(Parcel source) {
        mTitle = ParcelUtils.readStringFromParcel(source);
        mLayoutResId = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
