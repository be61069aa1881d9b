package com.beldatro.citybike.config;

import android.app.Application;
import android.content.Context;

import com.beldatro.citybike.map.location.AMapLocator;
import com.beldatro.citybike.map.location.AbLocationClient;

/**
 * The bike module's helper singleton (not the manifest Application): it wraps the host
 * Application, so it can be used as a Context, and holds the module's location client. The entry
 * screen calls {@link #getINSTANCE(Application)} before anything else reads {@link #mINSTANCE}.
 */
public class CityBikeApplication extends Application {

    public static CityBikeApplication mINSTANCE = null;
    /** The fixed position used instead of real fixes when {@link CityBikeConfig#IS_LOCATE_DEBUG} is set. */
    public static double mLat;
    public static double mLon;
    private static Context context;

    private AbLocationClient mAbLocationClient;

    private CityBikeApplication(Application app) {
        attachBaseContext(app);
        context = app;
        mAbLocationClient = new AbLocationClient(app, new AMapLocator(app));
    }

    public static synchronized CityBikeApplication getINSTANCE(Application app) {
        if (mINSTANCE == null) {
            mINSTANCE = new CityBikeApplication(app);
        }
        return mINSTANCE;
    }

    public static CityBikeApplication getBJApplication() {
        return mINSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public AbLocationClient getAbLocationClient() {
        return mAbLocationClient;
    }
}
