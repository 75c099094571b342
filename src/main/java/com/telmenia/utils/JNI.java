/*
 * Keeps process-wide values as static fields that other code reads directly. init has to run
 * before any reader, as App.onCreate ensures, and later writes from the game or from tests
 * overwrite what init set.
 */
package com.telmenia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Values the game layer hands to Java. Until it does, init gives them the app's own: the SDK
 * config's log URL and channel, the app's versionName and user id 0.
 */
public class JNI {
    /**
     * Public and mutable, so whoever writes last wins; the tests point it at a local receiver this
     * way.
     */
    public static String gLogUrl = "";
    public static String gVersion = "";
    public static int gUserId = 0;
    /**
     * Read only through device_getChannelId; optInt makes a missing or non-numeric "channel" read
     * 0.
     */
    private static int gChannelId = 0;

    public static void init(Context context) {
        gLogUrl = Util.getSDKConfigForKey(context, "logUrl");
        gChannelId = Util.getChannelID(context);
        try {
            // If the lookup fails, gVersion keeps whatever value it held before, and start-up
            // carries on.
            gVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("JNI", "no package info", e);
        }
    }

    public static int device_getChannelId() {
        return gChannelId;
    }
}
