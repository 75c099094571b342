// Stand-in for the ad mediation SDK (not the SDK itself): initialize fetches the mediation config,
// which arrives half a second later on the main looper when the app id is non-empty; an empty app
// id never loads. Every registered config callback is then told, each callback once.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final String TAG = "GMMediationAdSdk";
    private static final long CONFIG_FETCH_MS = 500;
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static boolean configLoaded = false;

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!configCallbacks.contains(callback)) {
            configCallbacks.add(callback);
        }
    }

    /**
     * Each call fetches the config anew, so it counts as not loaded until the fetch ends.
     */
    public static void initialize(Context context, GMAdConfig config) {
        Log.i(TAG, "initialize " + config);
        configLoaded = false;
        if (config.getAppId() == null || config.getAppId().isEmpty()) {
            Log.e(TAG, "no app id: the mediation config never loads");
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                Log.i(TAG, "mediation config loaded");
                for (GMSettingConfigCallback callback : new ArrayList<>(configCallbacks)) {
                    callback.configLoad();
                }
            }
        }, CONFIG_FETCH_MS);
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }
}
