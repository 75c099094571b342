// Stand-in for the ad mediation SDK (not the SDK itself): an interstitial or full-screen video. A
// show plays as if the user watched it to the end, then closed it.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends StandInAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        load(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity argument is ignored here; the real SDK presents the ad over it.
     */
    public void showAd(Activity activity) {
        GMInterstitialFullAdListener shown = listener;
        if (show(shown::onInterstitialFullShowFail)) {
            post(() -> {
                shown.onInterstitialFullShow();
                shown.onVideoComplete();
                shown.onInterstitialFullClosed();
            });
        }
    }
}
