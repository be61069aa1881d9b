/*
 * Static helpers with no shared state: dp-to-pixel conversion, device identifiers and version
 * name, parsing coordinates into a LatLng with a fixed fallback, formatting distances, durations,
 * money and data sizes, validating plate numbers, and writing a text file or reading one as
 * Base64. Parsing and I/O failures are caught and turned into default results, except in
 * doubleFormat, which lets its exception propagate.
 */
package com.beltabex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;

public class StringUtil {
    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dip) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 is 22.5 +
        // 0.5 = 23.
        return (int) (dip * fontScale + 0.5f);
    }

    public static String getIMSI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        // A null or empty id from the system becomes "".
        return TextUtils.isEmpty(IMSI) ? "" : IMSI;
    }

    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = telephonyManager.getDeviceId();
        return TextUtils.isEmpty(IMEI) ? "" : IMEI;
    }


    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found, "" is returned.
            e.printStackTrace();
        }
        return version;

    }

    public static LatLng getLatLng(String lat, String lng) {
        LatLng latLng;
        try {
            // Unparsable text throws NumberFormatException and null throws NullPointerException;
            // the second is caught by the Throwable branch, so both give the same fixed fallback
            // point.
            latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            latLng = new LatLng(39.915291, 116.403857);
        } catch (Throwable e) {
            latLng = new LatLng(39.915291, 116.403857);
        }
        return latLng;
    }

    /**
     * 距离格式化
     */
    public static String distanceFormat(float db) {
        // 负数和NaN返回空串
        if (!(db >= 0)) {
            return "";
        }
        int distance = 0;
        String distanceStr = "";
        if (db < 1000) {
            // Values are floored, not rounded: 999.9 gives "999m", 1500 gives "1km" and 2999 gives
            // "2km".
            distance = (int) Math.floor(db);
            distanceStr = distance + "m";
        } else {
            distance = (int) Math.floor(db / 1000);
            distanceStr = distance + "km";
        }
        return distanceStr;
    }

    public static String distanceFormat(String distance) {
        // Starting at -1 makes unparsable input fall into the negative branch and return "".
        float db = -1;
        try {
            db = Float.valueOf(distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distanceFormat(db);
    }

    /**
     * 时间差格式化
     */
    public static String durationFormat(int db) {
        int day = 0;
        int hour = 0;
        int minute = 0;
        int seconds = 0;
        // Zero or negative input leaves every part at zero, so the result is "".
        if (db > 0) {
            if (db < 60) {
                seconds = db % 60;
                minute = 0;
                hour = 0;
            } else if (db < 3600) {
                minute = db / 60;
                seconds = db % 60;
                hour = 0;
            } else if (db < 86400) {
                hour = db / 3600;
                minute = db % 3600 / 60;
                // For example, 3725 splits into 1 hour, 2 minutes and 5 seconds; 90061 gives 1
                // day, 1 hour, 1 minute and 1 second.
                seconds = db % 3600 % 60;
            } else {
                day = db / 86400;
                hour = db % 86400 / 3600;
                minute = db % 86400 % 3600 / 60;
                seconds = db % 86400 % 3600 % 60;
            }
        }
        String durationStr = "";
        // Zero parts are left out, so 3605 gives "1小时5秒" with no minutes.
        durationStr = day == 0 ? durationStr : day + "天";
        durationStr += hour == 0 ? "" : hour + "小时";
        durationStr += minute == 0 ? "" : minute + "分钟";
        durationStr += seconds == 0 ? "" : seconds + "秒";
        return durationStr;
    }

    /**
     * 判断是否是合法车牌号
     */
    public static boolean isPlateNo(String plateNo) {
        if (TextUtils.isEmpty(plateNo)) {
            return false;
        } else {
            String regex = "";
            // 武警车
            if (plateNo.startsWith("WJ")) {
                // After the "WJ" prefix, exactly seven uppercase letters, digits or underscores
                // must follow.
                regex = "^[A-Z_0-9]{7}$";
                return plateNo.substring(2).matches(regex);
            }
            if (plateNo.endsWith("学")) {
                // Without the trailing 学, the plate must be one CJK character, one uppercase
                // letter and four letters, digits or underscores.
                regex = "^[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{4}$";
                return plateNo.substring(0, plateNo.length() - 1).matches(regex);
            }
            regex = "^[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$";
            // One CJK character, one uppercase letter and five letters, digits or underscores,
            // seven characters in all.
            return plateNo.matches(regex);
        }
    }


    public static String doubleFormat(String db) {
        // Non-numeric input throws NumberFormatException, which is not caught here; "1.005" gives
        // "1.01" and "2" gives "2.00".
        BigDecimal BigDepositValue = new BigDecimal(db);
        BigDepositValue = BigDepositValue.setScale(2,BigDecimal.ROUND_HALF_UP);//设置精度
        return String.valueOf(BigDepositValue);
    }


    /**
     * 文件写入操作
     *
     * @param content  需要写入的内容
     */
    public static void saveFile(String content) {
        String filePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The millisecond timestamp in the name makes each call create a new file instead of
            // appending; when external storage is not mounted, the download cache directory is
            // used.
            filePath = Environment.getExternalStorageDirectory().toString() + File.separator + "debug_" + System.currentTimeMillis() + ".txt";
        } else {
            filePath = Environment.getDownloadCacheDirectory().toString() + File.separator + "debug_" + System.currentTimeMillis() + ".txt";
        }
        new StringBuilder().append("filePath = ").append(filePath);
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(file);
            try {
                // getBytes() encodes with the platform default charset.
                outStream.write(content.getBytes());
            } finally {
                outStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 文件内容转为Base64字符串
    public static String encodeBase64File(String path) {
        File  file = new File(path);
        // If the file cannot be opened, the buffer stays zero-length and an empty string is
        // returned.
        byte[] buffer = new byte[0];
        try {
            FileInputStream inputFile = new FileInputStream(file);
            try {
                buffer = new byte[(int) file.length()];
                inputFile.read(buffer);
            } finally {
                inputFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks in the output, including a trailing newline.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * 格式化数据大小
     */
    public static String formatDataSize(int dataSize) {
        // Below 1 MiB the size is shown in whole K, truncated (1536 gives "1K"); above that it is
        // shown with one decimal place (1572864 gives "1.5M"), using the default locale's decimal
        // separator.
        if (dataSize < 1024 * 1024) {
            return String.format("%dK", dataSize / (1024));
        } else {
            return String.format("%.1fM", dataSize / (1024 * 1024.0));
        }
    }

    public static String getMacAddress(Context context) {
        String mac = "000000000000";
        try {
            // 查看本机mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifoInfo = wifi == null ? null : wifi.getConnectionInfo();
            // A missing Wi-Fi service, connection info or address gives twelve zeros; otherwise
            // colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            mac = wifoInfo == null || TextUtils.isEmpty(wifoInfo.getMacAddress()) ? "000000000000" : wifoInfo.getMacAddress().replace(":", "");
        } catch (Exception e) {
            e.printStackTrace();
            mac = "000000000000";
        }
        return mac;
    }

}
