// Stand-in for the ad mediation SDK (not the SDK itself): what a shown banner reports.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdShow();

    void onAdShowFail(AdError adError);
}
