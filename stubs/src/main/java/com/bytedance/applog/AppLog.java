// Stand-in for the AppLog analytics SDK (not the SDK itself): it keeps what the app starts it with
// and logs it; it reports nothing anywhere.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";
    private static boolean encryptAndCompress = false;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "started " + config + ", encryptAndCompress=" + encryptAndCompress);
    }
}
