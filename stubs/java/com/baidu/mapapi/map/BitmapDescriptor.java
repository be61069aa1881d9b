package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the Baidu map SDK (not served): a marker image, a drawable resource or a
 * bitmap; the map view loads the resource with its own context when it draws.
 */
public final class BitmapDescriptor {
    final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    Bitmap load(Context context) {
        if (bitmap == null && resId != 0) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (RuntimeException e) {
                // not a bitmap resource: the marker is drawn as a dot
            }
        }
        return bitmap;
    }
}
