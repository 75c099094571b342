/*
 * Runs once per process launch. JNI.init fills the channel, log URL and version from the SDK
 * config and package info, and only then does AdUtil.initSDk start the ad SDKs.
 */
package com.telmenia;

import android.app.Application;

import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JNI.init(this);
        AdUtil.initSDk(this);
    }
}
