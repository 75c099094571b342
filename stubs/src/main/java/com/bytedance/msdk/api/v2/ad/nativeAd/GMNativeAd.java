// Stand-in for the ad mediation SDK (not the SDK itself): one loaded native express ad. Rendering
// shows it and succeeds at the slot's image size; its view is a plain green placeholder. It plays
// no video, so its video listener is never called.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.StandInAd;

public class GMNativeAd extends StandInAd {
    private static final int NATIVE_COLOR = 0xFF2E7D32;
    private final int width, height;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Activity activity, String adUnitId, int width, int height) {
        super(activity, adUnitId);
        this.width = width;
        this.height = height;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener videoListener) {
    }

    public void render() {
        post(() -> {
            expressView = placeholder(NATIVE_COLOR, dpToPx(width), dpToPx(height));
            listener.onAdShow();
            listener.onRenderSuccess(width, height);
        });
    }

    public View getExpressView() {
        return expressView;
    }
}
