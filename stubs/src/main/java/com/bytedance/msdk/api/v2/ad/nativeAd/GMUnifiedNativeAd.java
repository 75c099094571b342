// Stand-in for the ad mediation SDK (not the SDK itself): a native express request, which loads as
// many native ads as the slot asks for.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends StandInAd {
    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        load(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            // Always gives exactly the requested count, where the real SDK may fill fewer.
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new GMNativeAd(activity, getAdNetworkRitId(), adSlot.getImageAdWidth(), adSlot.getImageAdHeight()));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }
}
