// Stand-in for the ad mediation SDK (not the SDK itself): what a shown interstitial or full-screen video reports.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError adError);

    void onInterstitialFullClick();

    void onInterstitialFullClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
