package com.beldatro.walking.config;

import android.app.Application;
import android.content.Context;

import com.beldatro.walking.map.location.AMapLocator;
import com.beldatro.walking.map.location.AbLocationClient;

/**
 * The walking module's helper singleton (not the manifest Application): it wraps the host
 * Application, so it can be used as a Context, and holds the module's location client. The entry
 * screen calls {@link #getINSTANCE(Application)} before anything else reads {@link #mINSTANCE}.
 */
public class WalkingApplication extends Application {

    public static WalkingApplication mINSTANCE = null;
    /** The fixed position used instead of real fixes when {@link WalkingConfig#IS_LOCATE_DEBUG} is set. */
    public static double mLat;
    public static double mLon;
    private static Context context;

    private AbLocationClient mAbLocationClient;

    private WalkingApplication(Application app) {
        attachBaseContext(app);
        context = app;
        mAbLocationClient = new AbLocationClient(app, new AMapLocator(app));
    }

    public static synchronized WalkingApplication getINSTANCE(Application app) {
        if (mINSTANCE == null) {
            mINSTANCE = new WalkingApplication(app);
        }
        return mINSTANCE;
    }

    public static WalkingApplication getBJApplication() {
        return mINSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public AbLocationClient getAbLocationClient() {
        return mAbLocationClient;
    }
}
