// Stand-in for the ad mediation SDK (not the SDK itself): a banner. Once loaded, its view is a plain
// blue placeholder of the requested size, and it reports itself shown.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends StandInAd {
    private static final int BANNER_COLOR = 0xFF1565C0;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        load(() -> {
            bannerView = placeholder(BANNER_COLOR, dpToPx(adSlot.getImageAdWidth()), dpToPx(adSlot.getImageAdHeight()));
            callback.onAdLoaded();
            // Reports a show right after loading, before the view is attached anywhere; the real
            // SDK waits until the banner is displayed.
            if (listener != null) {
                listener.onAdShow();
            }
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return bannerView;
    }
}
