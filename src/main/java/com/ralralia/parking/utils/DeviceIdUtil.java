/*
 * Returns ANDROID_ID when the system gives one, else the string stored under "DEVICEID" through
 * SpUtils, else a fresh random id.
 */
package com.ralralia.parking.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备id：ANDROID_ID，取不到时用一个生成后保存的UUID
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String saved = (String) SpUtils.getParam(context, "DEVICEID", "");
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        // A new random UUID with its four dashes removed, giving 32 hex characters, on every call
        // that reaches here.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
