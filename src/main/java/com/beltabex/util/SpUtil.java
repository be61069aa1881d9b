/*
 * Stores and reads app settings in Android SharedPreferences through a single shared instance that
 * keeps the Context from its first creation. Every getter and setter reopens the named preference
 * file in private mode, so no value is cached in this object. Most calls use the "appConfig" file,
 * while the three-argument string methods let callers name another file. Coordinate and
 * location-start helpers are thin wrappers over the generic boolean and string methods, and all
 * writes use commit().
 */
package com.beltabex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SpUtil {

    private static final String CONFIG_STR = "appConfig";
    public static final String USER_CONFIG = "userConfig";
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static SpUtil sharedPreferences;
    /**
     * Reassigned on every call, so it only holds whichever file was opened most recently.
     */
    private SharedPreferences sp;
    private Context context;

    private SpUtil(Context context) {
        super();
        this.context = context;
    }

    /**
     * Only the first call's context is kept; a context passed on any later call is ignored.
     */
    public static SpUtil getInstance(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = new SpUtil(context);
        }
        return sharedPreferences;
    }


    /**
     * Returns false when the key has never been saved.
     */
    public boolean getConfigBl(String key) {
        sp = context.getSharedPreferences(CONFIG_STR, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public String getConfigStr(String key) {
        sp = context.getSharedPreferences(CONFIG_STR, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    // 用户自定义文件存储
    public String getConfigStr(String key, String sp_name) {
        // Unlike getConfigStr(key), a missing key yields null rather than "", so callers must
        // handle null.
        sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    // 获取X坐标，未保存时返回"0"
    public String getCoordinateX() {
        String coordinateX = getConfigStr("coordinateX");
        return TextUtils.isEmpty(coordinateX) ? "0" : coordinateX;
    }

    // 获取Y坐标，未保存时返回"0"
    public String  getCoordinateY() {
        // Reads the "coordinateY" key; an empty or missing value becomes "0".
        String coordinateX = getConfigStr("coordinateY");
        return TextUtils.isEmpty(coordinateX) ? "0" : coordinateX;
    }

    public boolean isLocationStart(){
        return getConfigBl("isLocationStart");
    }

    public void saveConfigBl(String key, boolean val) {
        sp = context.getSharedPreferences(CONFIG_STR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(key, val);
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public void saveConfigStr(String key, String val) {
        sp = context.getSharedPreferences(CONFIG_STR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, val);
        editor.commit();
    }

    public void saveCoordinateX(String val) {
        saveConfigStr("coordinateX", val);
    }

    public void saveCoordinateY(String val) {
        saveConfigStr("coordinateY", val);
    }

    public void saveLocationStart(boolean val){
        saveConfigBl("isLocationStart",val);
    }

    // 用户自定义文件存储
    public void saveConfigStr(String key, String val, String sp_name) {
        // Values written here are read back with the three-argument getConfigStr using the same
        // file name, not with getConfigStr(key), which reads "appConfig".
        sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, val);
        editor.commit();
    }
}
