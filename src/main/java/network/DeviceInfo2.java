package network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * The device identity the web pages get as userURL. Apps cannot read the IMEI or IMSI on current
 * Android, so the device id is the system's ANDROID_ID and the subscriber id is empty.
 */
public class DeviceInfo2 {
    private static DeviceInfo2 instance;
    private final String deviceId;

    @SuppressLint("HardwareIds")
    private DeviceInfo2(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id != null ? id : "";
    }

    public static synchronized DeviceInfo2 getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo2(context.getApplicationContext());
        }
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImei() {
        return deviceId;
    }

    public String getImsi() {
        return "";
    }
}
