// Stand-in for the ad mediation SDK (not the SDK itself): what every ad of this stand-in shares. An
// ad loads from its ad unit id (an empty one fails), stays ready until it is shown, and reports
// through callbacks posted to the main looper, never called inside the caller. A destroyed ad
// reports nothing more.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class StandInAd {
    /** The stand-in ad network's own platform id and price. */
    public static final int PLATFORM_ID = 1;
    /**
     * Every ad reports this fixed price and platform id whatever its unit, while the real SDK
     * reports those of the ad network that filled the load.
     */
    public static final String PRE_ECPM = "100.00";
    public static final int ERROR_NO_AD_UNIT = 40001, ERROR_NOT_READY = 40002;
    private static final String TAG = "StandInAd";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();
    private boolean ready = false, destroyed = false;

    protected StandInAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Posts onLoaded once the ad is ready, or onFail when it has no ad unit id. */
    protected void load(Runnable onLoaded, Consumer<AdError> onFail) {
        boolean hasUnit = adUnitId != null && !adUnitId.isEmpty();
        loadInfos.add(getClass().getSimpleName() + " " + adUnitId + (hasUnit ? " loaded" : " failed"));
        Log.i(TAG, loadInfos.get(loadInfos.size() - 1));
        if (!hasUnit) {
            post(() -> onFail.accept(new AdError(ERROR_NO_AD_UNIT, "no ad unit id")));
            return;
        }
        post(() -> {
            ready = true;
            onLoaded.run();
        });
    }

    /** Uses the ready ad up for a show; when it is not ready, posts onFail and returns false. */
    protected boolean show(Consumer<AdError> onFail) {
        if (!isReady()) {
            post(() -> onFail.accept(new AdError(ERROR_NOT_READY, "ad not ready")));
            return false;
        }
        ready = false;
        return true;
    }

    protected void post(Runnable callback) {
        postDelayed(callback, 0);
    }

    protected void postDelayed(Runnable callback, long delayMs) {
        MAIN.postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, delayMs);
    }

    /** A plain solid view in the ad kind's colour, where a real ad would draw. */
    protected View placeholder(int color, int width, int height) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    protected int dpToPx(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /**
     * Returns the mediation unit id passed in, while the real SDK reports the unit id of the
     * network that filled the ad.
     */
    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public int getAdNetworkPlatformId() {
        return PLATFORM_ID;
    }

    public String getPreEcpm() {
        return PRE_ECPM;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    public void destroy() {
        destroyed = true;
    }
}
