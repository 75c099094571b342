// Stand-in for the ad mediation SDK (not the SDK itself): a splash. A show fills the container with
// a plain orange placeholder and dismisses itself a few seconds later.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends StandInAd {
    private static final int SPLASH_COLOR = 0xFFEF6C00;
    private static final long SHOWN_MS = 3000;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot and networkRequestInfo are ignored, so onAdLoadTimeout is never called, unlike the
     * real SDK, which calls it when the slot's timeout passes.
     */
    public void loadAd(GMAdSlotSplash adSlot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        GMSplashAdListener shown = listener;
        if (container == null) {
            post(() -> shown.onAdShowFail(new AdError(ERROR_NOT_READY, "no container")));
            return;
        }
        if (show(shown::onAdShowFail)) {
            container.addView(placeholder(SPLASH_COLOR, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            post(shown::onAdShow);
            postDelayed(shown::onAdDismiss, SHOWN_MS);
        }
    }
}
