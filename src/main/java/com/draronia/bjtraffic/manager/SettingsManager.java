package com.draronia.bjtraffic.manager;

import android.content.SharedPreferences;

import com.draronia.bjtraffic.config.BJTrafficApplication;

/**
 * The client id and secret HttpWorker signs its requests with, kept in the application's "config"
 * preferences under "client_id" and "secret"; empty while none is stored.
 */
public class SettingsManager {

    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_SECRET = "secret";

    private static final SettingsManager INSTANCE = new SettingsManager();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public String getClientId() {
        return get(KEY_CLIENT_ID);
    }

    public String getSecrete() {
        return get(KEY_SECRET);
    }

    private String get(String key) {
        BJTrafficApplication app = BJTrafficApplication.getInstance();
        SharedPreferences sp = app == null ? null : app.getPreferences();
        return sp == null ? "" : sp.getString(key, "");
    }
}
