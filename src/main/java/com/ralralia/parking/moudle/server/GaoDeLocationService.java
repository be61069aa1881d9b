/*
 * A started service that allows no binding: onBind returns null, and the class holds only an unset
 * string field and a log tag.
 */
package com.ralralia.parking.moudle.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class GaoDeLocationService extends Service {

    private String mLocClient;

    private static String TAG = "GaoDeLocationService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
