// Stand-in for the offer wall SDK (not the SDK itself): one instance keeps the app id, secret and
// channel it is set up with; opening the list logs which list it opens for which user, or an error
// when it was never set up.
package com.duoyou.task.openapi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class DyAdApi {
    private static final String TAG = "DyAdApi";
    private static final DyAdApi dyAdApi = new DyAdApi();
    private String appId, appSecret, channel;

    public static DyAdApi getDyAdApi() {
        return dyAdApi;
    }

    public void init(Application app, String appId, String appSecret, String channel) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.channel = channel;
        Log.i(TAG, "init appId=" + appId + ", channel=" + channel);
    }

    public void jumpAdList(Activity activity, String userId, int type) {
        if (appId == null || appSecret == null) {
            Log.e(TAG, "jumpAdList: the offer wall was never set up");
            return;
        }
        // Only logs; the real SDK opens the offer wall screen here.
        Log.i(TAG, "opens offer wall list type " + type + " for user " + userId + " (appId=" + appId + ", channel=" + channel + ")");
    }
}
