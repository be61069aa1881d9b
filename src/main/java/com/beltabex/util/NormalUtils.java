package com.beltabex.util;

/**
 * Keys of the Baidu voice (TTS) service that the navigation engine is set up with. Placeholders,
 * like the WeChat app id of this app: the real keys are issued to the app by Baidu.
 */
public class NormalUtils {

    public static String getTTSAppID() {
        return "YOUR_TTS_APP_ID";
    }

    public static String getTTSAppKey() {
        return "YOUR_TTS_APP_KEY";
    }

    public static String getTTSsecretKey() {
        return "YOUR_TTS_SECRET_KEY";
    }
}
