/*
 * Wraps the private "appConfig" SharedPreferences file behind a lazily created shared instance.
 * Reads and writes fetch the file again on every call and store it in the preferences field.
 */
package app.traffic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地SharePreferences存储
 */

public class PreferenceStore {
    public static PreferenceStore instance;
    public Context context;
    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized. The Context from the first call is kept for the instance's whole life, and
     * later arguments are ignored once it exists.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }


    /**
     * 读取appConfig中key对应的字符串，没有时返回空串
     *
     * @return
     */
    public String getString2(String key) {
        preferences = context.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
        // Absent keys yield an empty string.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences = context.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getString2 already sees the new value.
        editor.apply();
    }
}
