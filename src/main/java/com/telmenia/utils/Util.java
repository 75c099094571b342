/*
 * Two app-wide key-value sources. One is the read-only SDK config JSON from the assets, parsed
 * once and cached in a static field. The other is a writable string store in the private
 * SharedPreferences file named by PREFS_NAME, which the tests read as "telmenia" to check RegTime.
 */
package com.telmenia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    private static final String TAG = "Util";
    private static final String SDK_CONFIG = "sdk_config.json";
    private static final String PREFS_NAME = "telmenia";
    /**
     * Stays null until a read succeeds, so a failed read is tried again on the next lookup.
     */
    private static JSONObject gSDKConfig = null;

    /**
     * A value of the SDK config, the JSON file sdk_config.json in the app's assets; a missing key
     * reads "".
     */
    public static String getSDKConfigForKey(Context context, String key) {
        return getSDKConfig(context).optString(key);
    }

    public static int getChannelID(Context context) {
        // optInt gives 0 when "channel" is missing or not a number; a string such as "1001" still
        // parses to 1001.
        return getSDKConfig(context).optInt("channel");
    }

    /**
     * Read from the assets once; start-up asks it for a dozen keys.
     */
    private static JSONObject getSDKConfig(Context context) {
        if (gSDKConfig == null) {
            try (InputStream in = context.getAssets().open(SDK_CONFIG)) {
                // The "\\A" delimiter matches only the start of input, so next() returns the whole
                // file as one token.
                gSDKConfig = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                Log.e(TAG, "cannot read " + SDK_CONFIG, e);
                // A fresh empty object is returned and not cached, so every lookup falls back to
                // its default and the next call reads the file again.
                return new JSONObject();
            }
        }
        return gSDKConfig;
    }

    public static String getValueForKey(Context context, String key, String defValue) {
        // defValue is returned only when the key has never been stored.
        return getPrefs(context).getString(key, defValue);
    }

    public static void setValueForKey(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes the file in the background, so
        // getValueForKey sees the value immediately.
        getPrefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE is 0, the same mode the tests pass when they open this file.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
