// Stand-in for the ad mediation SDK (not the SDK itself): a rewarded video. A show plays as if the
// user watched it to the end and earned the reward.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends StandInAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity argument is ignored here; the real SDK opens the video over it.
     */
    public void showRewardAd(Activity activity) {
        GMRewardedAdListener shown = listener;
        if (show(shown::onRewardedAdShowFail)) {
            post(() -> {
                shown.onRewardedAdShow();
                shown.onVideoComplete();
                shown.onRewardVerify(new RewardItem());
                shown.onRewardedAdClosed();
            });
        }
    }
}
