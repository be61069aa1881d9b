/*
 * Static logging helpers in which only error messages reach the Android log, and only while the
 * dbug flag is true.
 */
package com.ralralia.parking.utils;

import android.util.Log;

/**
 * 打印日志工具类
 */
public class LogUtil {

    public static boolean dbug;

    public static void e( String tag, String msg ) {
        if (dbug) {
            Log.e(tag, msg);
        }
    }

    public static void d( String tag, String msg ) {
    }

    public static void i( String tag, String msg ) {
    }

}
