/*
 * Converts a pixel length to dp, rounding to the nearest: 301 px at density 2 gives 150.5 + 0.5,
 * so 151.
 */
package com.telmenia.utils;

import android.content.Context;

public class DeviceUtils {
    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
