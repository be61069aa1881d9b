package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK (cn.jpush, not served): no push server. init gives the app a
 * registration id made once and kept in its SharedPreferences, and announces it to the app's
 * JPushMessageReceiver (onRegister); the statistics calls do nothing.
 */
public final class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_RID = "registration_id";
    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_RID, "").isEmpty()) {
            String rid = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_RID, rid).apply();
            Intent registered = new Intent(JPushMessageReceiver.ACTION_REGISTRATION);
            registered.setPackage(context.getPackageName());
            registered.putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, rid);
            context.sendBroadcast(registered);
        }
    }

    /** The id init made, or "" before the first init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_RID, "");
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk, String data) {
        // opening statistics go to JPush's servers in the real SDK; nothing to report to here
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
