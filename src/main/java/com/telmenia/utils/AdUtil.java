/*
 * Wraps a mediation ad SDK so a game can ask for rewarded video, splash, banner, native template,
 * interstitial and full-screen interstitial ads through static calls. Each ad event is reported
 * two ways: as a JSON message to the game through JavaToGame.sendToGame, and as a semicolon-joined
 * log line posted over HTTP. initSDk must run first, with the Application, to read the ad ids from
 * config and start the SDKs; init then binds the Activity and root FrameLayout, adds the ad
 * containers and preloads three ad kinds. All state is static and shared, so each ad kind keeps
 * one current ad object, a position id and load flags that the SDK callbacks read later. Loads
 * asked for before the SDK's remote config is ready are queued by type and started from the config
 * callback.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.duoyou.task.openapi.DyAdApi;
import com.telmenia.bridge.JavaToGame;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instances. Most ad methods go through the Activity stored by init (runOnUiThread, ad
 * constructors, showAd), so those calls need init to have run first or they fail on a null
 * context.
 */
public class AdUtil {
    public static String TAG = "ATAdUtil";

    //广告id
    private static String gVideoAdId = "", gSplashAdId = "", gNativeAdId = "", gInterAdId = "", gBannerId = "", gInterFullAdId = "";
    /**
     * Sent as sdkId in every game message built by SendMsg and as the third field of every log
     * line built by sendAdLog.
     */
    private static int gSdkId = 12;             //SdkId
    /**
     * Incremented before each use in sendAdLog, so the first log line after start carries 10001
     * and each later one is one higher.
     */
    private static int gProId = 10000;          //上报ID，从10000开始
    /**
     * Recomputed in buildConfig from the stored registration time, then written into the segment
     * custom info and into log lines that carry ad info.
     */
    private static int gActDay = 1;             //激活天数，新用户激活第一天为1
    /**
     * Overwritten only by setCustParams; it appears next to gActDay in log lines that carry ad
     * info.
     */
    private static int gRegDay = 1;             //注册天数，新用户注册第一天为1
    private static int gChannel = 0;            //渠道号
    private static Map<String, Integer> gEventIdMap = new HashMap<>();
    /**
     * Becomes true only in initSDk, when both CPL config keys are present; getIsHasSdk reports it
     * for the name "dyou".
     */
    private static boolean gHasDyouSdk = false;    //是否支持多游SDK

    /**
     * Holds the type codes 1, 3, 5 and 7 at most once each, because addPreLoadAdType skips
     * duplicates; configLoad walks this list to start the matching loaders.
     */
    private static List<Integer> gPrepLoadAdType = new ArrayList<>(); // 配置未加载时请求的类型，配置回调时使用

    public static int getSdkId() {
        return gSdkId;
    }


    /**
     * Scans the queue linearly and appends only when the code is not already there. For example,
     * two loadVideo calls made before the config arrives leave a single 1 in the list, so
     * configLoad starts one video load, not two.
     */
    private static void addPreLoadAdType(int adType) {
        for (Integer queued : gPrepLoadAdType) {
            if (adType == queued) {
                return;
            }
        }
        gPrepLoadAdType.add(adType);
    }

    /**
     * Reads every ad slot id from the app's SDK config and builds the mediation config, then
     * starts the mediation SDK, the optional DyAdApi wall and AppLog. Ids that are missing from
     * config are stored as whatever Util.getSDKConfigForKey returns, and later ad constructors
     * receive them unchanged.
     */
    public static void initSDk(Application app) {
        Log.i(TAG, "initSDk");
        String appId = Util.getSDKConfigForKey(app, "appId");
        gVideoAdId = Util.getSDKConfigForKey(app, "videoId");
        gSplashAdId = Util.getSDKConfigForKey(app, "splashId");
        gNativeAdId = Util.getSDKConfigForKey(app, "nativeId");
        gBannerId = Util.getSDKConfigForKey(app, "bannerId");
        gInterAdId = Util.getSDKConfigForKey(app, "intersId");
        gInterFullAdId = Util.getSDKConfigForKey(app, "fVideoId");
        //构建ADSDK
        GMAdConfig config = buildConfig(app, appId);

        // The config callback is registered before initialize, so it is already in place when the
        // SDK starts loading its config; configLoad is what drains any queued load requests.
        GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        GMMediationAdSdk.initialize(app, config);
        //初始化多游SDK
        int subChn = Util.getChannelID(app);
        String cplAppId, cplSecret;
        cplAppId = Util.getSDKConfigForKey(app, "cpl_appId");
        cplSecret = Util.getSDKConfigForKey(app, "cpl_appSecret");
        // Both the CPL app id and the secret must be non-null and non-empty; if either one is
        // missing, the wall is never initialised and gHasDyouSdk stays false.
        if (cplAppId != null && !cplAppId.isEmpty() && cplSecret != null && !cplSecret.isEmpty()) {
            gHasDyouSdk = true;
            DyAdApi.getDyAdApi().init(app, cplAppId, cplSecret, subChn + "");
        }
        //初始化applog
        String applogId = Util.getSDKConfigForKey(app, "applogId");
        // AppLog is keyed by the applogId config value and tagged with the channel number as a
        // string; auto-start is turned on before AppLog.init is called.
        InitConfig ic = new InitConfig(applogId, subChn + "");
        ic.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        ic.setAutoStart(true);
        AppLog.init(app, ic);
    }

    /**
     * Returns true for any name other than "dyou", so only the wall has a real check. sdkName must
     * not be null, because equals is called on it.
     */
    public static boolean getIsHasSdk(String sdkName) {
        boolean ret = true;
        if (sdkName.equals("dyou")) {
            ret = gHasDyouSdk;
        }
        return ret;
    }

    //===================================配置===========================================

    private static GMAdConfig buildConfig(Context context, String appId) {
        // Builds the mediation config and, as a side effect, sets gRegTime and gActDay. Both main
        // channel and sub-channel are set to the same channel id.
        int chn = Util.getChannelID(context);
        //获取注册，激活天数
        long curTime = (new Date()).getTime() / 1000;
        // If RegTime has not been stored yet, the current time is used as the default. On a first
        // launch this makes regTime equal curTime, so gActDay comes out as 1.
        long regTime = Integer.valueOf(Util.getValueForKey(context, "RegTime", "" + curTime));
        gRegTime = regTime;
        // Counts whole epoch days, split at multiples of 86400 seconds, and adds one. For example,
        // with regTime 100000 and curTime 200000 the two day indexes are 1 and 2, so gActDay is 2
        // - 1 + 1 = 2.
        gActDay = (int) (curTime / (3600 * 24)) - (int) (regTime / (3600 * 24)) + 1;
        // If the stored registration time lies after the current time, for instance after the
        // device clock is set back, the difference is negative and is clamped so the value never
        // drops below 1.
        if (gActDay < 1) gActDay = 1;
        //渠道信息
        GMConfigUserInfoForSegment info = new GMConfigUserInfoForSegment();
        info.setUserId("msdk_user");
        info.setGender("male");
        info.setChannel("" + chn); //主渠道
        info.setSubChannel("" + chn); //子渠道
        info.setAge(999);
        info.setUserValueGroup("msdk-demo-user-value-group");
        //用户自定义数据
        Map<String, String> customInfos = new HashMap<>();
        // The segment key is named regDay, but its value is the activation-day count gActDay
        // computed above.
        customInfos.put("regDay", "" + gActDay);
        info.setCustomInfos(customInfos);
        GMAdConfig.Builder configBuilder = new GMAdConfig.Builder()
                //sdk的appid
                .setAppId(appId)
                //sdk的appname
                .setAppName("示例应用")
                //sdk调试模式
                .setDebug(false)
                .setPublisherDid(getAndroidId(context))
                //关闭AB测试功能
                .setOpenAdnTest(false)
                //分群
                .setConfigUserInfoForSegment(info)
                .setPangleOption(new GMPangleOption.Builder()
                        //关闭付费推广
                        .setIsPaid(false)
                        //设置落地页主题
                        .setTitleBarTheme(1)
                        //设置是否允许sdk展示通知栏提示
                        .setAllowShowNotify(true)
                        //设置是否允许sdk在锁屏页展示插屏广告
                        .setAllowShowPageWhenScreenLock(true)
                        //设置无需二次弹窗确认下载的网络类型
                        .setDirectDownloadNetworkType(4, 3)
                        //使用TextureView播放视频
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset() //清理download任务组id
                        .setKeywords("")
                        .build());
        return configBuilder.build();
    }

    /**
     * Returns null when the settings lookup throws; that null is then passed to setPublisherDid in
     * buildConfig.
     */
    private static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Lets the game push its own registration-day count and channel; gRegDay then appears in later
     * log lines, while gChannel is only stored.
     */
    public static void setCustParams(int day, int chn) {
        gRegDay = day;
        gChannel = chn;
    }

    //===================================广告===========================================
    private static Activity context = null;
    /**
     * Root layout handed to init; the banner, splash and native containers are all added to it,
     * and removeSplashView removes the splash container from it.
     */
    private static FrameLayout mMainView = null;
    private static FrameLayout mSplashLayout = null;

    /**
     * When true, the reward-video load callbacks show the ad as soon as it is cached and report
     * load failures to the game; when false, a load only fills the cache.
     */
    private static boolean mAutoShowVideo = false;
    private static ViewGroup mCurVieGroup = null;
    /**
     * The four screen sizes are filled by init; loadNativeAd uses the dp values for slot size and
     * the pixel values for positioning.
     */
    private static int wDpWidth = 0;
    private static int wDpHeight = 0;
    private static int wPiHeight = 0;
    private static int wPiWidth = 0;

    /**
     * Must be called with the game Activity and root view before any ad call that uses context or
     * the containers. It also writes the first-launch registration time and preloads rewarded
     * video, interstitial and full-screen interstitial without auto-show.
     */
    public static void init(Activity activity, FrameLayout mainView) {
        Log.i(TAG, "init");
        context = activity;
        mMainView = mainView;
        wPiWidth = activity.getResources().getDisplayMetrics().widthPixels;
        wPiHeight = activity.getResources().getDisplayMetrics().heightPixels;
        wDpWidth = DeviceUtils.pxToDp(activity, wPiWidth);
        wDpHeight = DeviceUtils.pxToDp(activity, wPiHeight);
        int screenWidth = UIUtils.getScreenWidth(activity);
        int screenHeight = UIUtils.getScreenHeight(activity);
        Log.i("dp尺寸 => ", "w=" + wDpWidth + "; h=" + wDpHeight);
        Log.i("Measured => ", "w=" + wPiWidth + "; h=" + wPiHeight);
        Log.i("sdk屏幕尺寸 => ", "w=" + screenWidth + "; h=" + screenHeight);
        //banner容器，底部居中
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The containers are added in the order banner, splash, native, so in this FrameLayout the
        // native container draws above the splash container, which draws above the banner.
        mBannerLayout = new FrameLayout(activity);
        mMainView.addView(mBannerLayout, bannerParams);
        //开屏容器，全屏居中
        FrameLayout.LayoutParams splashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        splashParams.gravity = Gravity.CENTER;
        mSplashLayout = new FrameLayout(activity);
        mMainView.addView(mSplashLayout, splashParams);
        //原生容器，底部居中
        FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        nativeParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mNativeLayout = new FrameLayout(activity);
        mMainView.addView(mNativeLayout, nativeParams);
        //首次启动时记录注册时间（秒）
        if (Util.getValueForKey(activity, "RegTime", "").equals("")) {
            Util.setValueForKey(activity, "RegTime", "" + new Date().getTime() / 1000L);
        }
        Log.i(TAG, "init ok");
        // These preloads pass autoShow false, so the ads are cached without being shown and load
        // failures are not reported to the game.
        loadVideo(false);
        loadInterstitial(false);
        loadInterstitialFull(false);
    }

    /**
     * Builds the message the game receives for ad events. In this file, code 200 means success,
     * 501 a load failure, 502 a show failure and 500 a video playback error.
     */
    public static void SendMsg(String eventKey, int positionId, int adType, int code, String errorMsg, JSONObject addInfo) {
        JSONObject jsonMsg = new JSONObject();
        try {
            // putOpt skips a key whose value is null, so a null errorMsg or addInfo leaves that
            // key out of the message entirely.
            jsonMsg.putOpt("module", "ad");
            jsonMsg.putOpt("sdkName", "QttAd");
            jsonMsg.putOpt("eventKey", eventKey);
            jsonMsg.putOpt("code", code);
            jsonMsg.putOpt("positionId", positionId);
            jsonMsg.putOpt("sdkId", gSdkId);
            jsonMsg.putOpt("adType", adType);
            jsonMsg.putOpt("taskId", 0);
            jsonMsg.putOpt("addInfo", addInfo);
            jsonMsg.putOpt("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(jsonMsg);
    }


    /**
     * Shorthand for events that carry no error text and no ad info; the line then holds only
     * position, ad type, sdk id and an empty error field.
     */
    private static void sendAdLog(int eventId, int posId, int adType) {
        sendAdLog(eventId, posId, adType, null, null);
    }

    /**
     * Builds one log line and posts it to JNI.gLogUrl along with the user id, version and channel
     * taken from JNI. Any exception while building or posting is printed and swallowed, so callers
     * never see a failure.
     */
    private static void sendAdLog(int eventId, int posId, int adType, String errMsg, JSONObject adInfo) {
        String url = JNI.gLogUrl;
        String version = JNI.gVersion;
        int uid = JNI.gUserId;
        int chn = JNI.device_getChannelId();
        // The counter is bumped first, so the line carries the new value; it is a static field
        // shared by every ad kind.
        gProId += 1;
        String evtTm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (errMsg == null) errMsg = "";
        // The base part is posId;adType;sdkId;errMsg. For example, a rewarded video at position 3
        // with no error gives "3;1;12;".
        String extStr = String.format(Locale.US, "%d;%d;%d;%s", posId, adType, gSdkId, errMsg);
        if (adInfo != null) {
            String ecpm = adInfo.optString("preEcpm");
            String ptfId = adInfo.optString("ptfId");
            String ritId = adInfo.optString("ritId");
            // With ad info, the line grows by ecpm, activation day, registration day, platform id,
            // rit id and a trailing empty field. Continuing the example with both day counts at 1,
            // this gives "3;1;12;;<ecpm>;1;1;<ptfId>;<ritId>;".
            extStr = String.format(Locale.US, "%s;%s;%d;%d;%s;%s;%s", extStr, ecpm, gActDay, gRegDay, ptfId, ritId, "");
        }
        // Final layout: time stamp;sequence number;event id;extension fields. The time stamp uses
        // Locale.US, so the digits stay ASCII whatever the device locale.
        String log = evtTm + ";" + gProId + ";" + eventId + ";" + extStr;
        Log.i("蚂蚁测试", "发送广告埋点:  gActDay =" + gActDay + " gRegDay = " + gRegDay + " gRegTime = " + gRegTime);
        ArrayList<String> eventList = new ArrayList<>();
        eventList.add(log);

        // The events array always holds exactly one line here, because each call posts its own
        // request.
        JSONObject bodyJson = new JSONObject();
        try {
            long time = (new Date()).getTime() / 1000;
            bodyJson.putOpt("uid", uid);
            bodyJson.putOpt("ver", version);
            bodyJson.putOpt("chn", chn);
            bodyJson.putOpt("uuid", "user_uuid");
            bodyJson.putOpt("events", new JSONArray(eventList));

            JSONObject obj = new JSONObject();
            // tp is the current time in epoch seconds, sign is sent empty, and body is the inner
            // JSON serialised to a string rather than nested as an object.
            obj.putOpt("tp", time);
            obj.putOpt("sign", "");
            obj.putOpt("body", bodyJson.toString());
            NetUtil.httpPost(url, obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the toast to the UI thread so it can be called from SDK callbacks on any thread; it
     * needs context to be set.
     */
    private static void showToast(String msg) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //===========================原生模板广告=======================
    private static FrameLayout mNativeLayout = null;
    /**
     * The single current native ad; each new load or clearNative destroys it first.
     */
    private static GMUnifiedNativeAd mTTAdNative;
    /**
     * Set by loadAndShowNative and read by every native callback, so a new request re-labels
     * events from an ad that is still showing.
     */
    private static int nativePosId = 0;
    private static boolean nativeAdRequire = false;
    private static boolean nativeAdLoaded = false;
    private static long gRegTime = 0;

    /**
     * Records the position and runs the load on the UI thread; the ad shows itself in the native
     * container once rendering succeeds.
     */
    public static void loadAndShowNative(int posId, JSONObject sizeInfo) {
        nativePosId = posId;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadNativeAd(sizeInfo);
            }
        });
    }

    /**
     * Only logs the slot id; loading and showing are done by loadAndShowNative.
     */
    public static void loadNative() {
        Log.i(TAG, "loadNative => " + gNativeAdId);
    }

    /**
     * Only logs; the native position is taken from the sizeInfo given to loadAndShowNative.
     */
    public static void showNative(int xDp, double xScale, double yScale, double wScale, double hScale) {
        Log.i(TAG, "showNative" + xDp);
    }

    /**
     * On the UI thread, destroys the current native ad, empties its container and shows the banner
     * again, undoing the hide done in onRenderSuccess.
     */
    public static void clearNative(int posId) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTTAdNative != null) {
                    mTTAdNative.destroy();
                }
                if (mNativeLayout != null) {
                    mNativeLayout.removeAllViews();
                }
                setBannerVisible(true);
            }
        });
    }

    //加载完成后自动显示
    private static void loadNativeAd(JSONObject sizeInfo) {
        // optDouble returns NaN for a missing key. A NaN height or width scale casts to 0 in the
        // check below, so the request is rejected with a toast.
        double xScale = sizeInfo.optDouble("xScale");
        double yScale = sizeInfo.optDouble("yScale");
        double wScale = sizeInfo.optDouble("wScale");
        double hScale = sizeInfo.optDouble("hScale");
        int dpW = wDpWidth;
        int dpH = (int) (hScale * wDpHeight);
        // The height must reach 100 dp and the scaled width 200 dp. For example, on a 360 x 640 dp
        // screen, hScale 0.15 gives 96 dp and is rejected, and wScale 0.5 gives 180 dp and is also
        // rejected.
        if(dpH < 100 || (int) (wScale * dpW) < 200) {
            showToast("尺寸过小，原生广告不播放");
            return;
        }
        // xScale and yScale are fractions of the screen in pixels.
        float xPos = (float) xScale * wPiWidth;
        float yPos = (float) yScale * wPiHeight;
        mNativeLayout.setX(xPos);
        // The Y scale is measured from the bottom. For example, with a height of 1920 px and
        // yScale 0.25, yPos is 480, so the container's top edge is placed at 1440 px.
        mNativeLayout.setY(wPiHeight - yPos);
        // The requested template width is the full screen width in dp; wScale is used only in the
        // size check above.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)//模板广告需要设置期望个性化模板广告的大小;单位dp
                .setImageAdSize(wDpWidth, dpH)
                .setAdCount(1)
                .build();
        // The previous ad is destroyed before a new one replaces it, so only one native ad is ever
        // held.
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
        mTTAdNative = new GMUnifiedNativeAd(context, gNativeAdId);
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // An empty or null result only logs; nothing is shown and no failure event is
                // sent.
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                Log.e(TAG, "on FeedAdLoaded: ad is success!");
                // Only the first ad is used, matching the slot's ad count of 1.
                final GMNativeAd ad = ads.get(0);
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick 模板广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow 模板广告show");
                        String ecpm = ad.getPreEcpm();
                        int ptfId = ad.getAdNetworkPlatformId();
                        String ritId = ad.getAdNetworkRitId();
                        JSONObject adInfo = new JSONObject();
                        try {
                            adInfo.putOpt("preEcpm", ecpm);
                            adInfo.putOpt("ptfId", ptfId);
                            adInfo.putOpt("ritId", ritId);
                            adInfo.putOpt("unit", 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Event 2004 with ad type 8 marks a native impression and carries the ecpm
                        // and network ids.
                        sendAdLog(2004, nativePosId, 8, "", adInfo);
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        //模板广告渲染失败
                        Log.d(TAG, "onRenderFail 模板广告渲染失败" + "code  code=" + i + ",msg=" + s);
                        sendAdLog(2005, nativePosId, 8, "Native RenderFail(" + i + ")", null);
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        //模板广告渲染成功
                        Log.d(TAG, "onRenderSuccess 模板广告渲染成功" + "w=" + width + ", h=" + height);
                        // The banner is hidden while the native ad is on screen; clearNative shows
                        // it again.
                        setBannerVisible(false);
                        View adView = ad.getExpressView();
                        int layoutWidth;
                        int layoutHeight;
                        // If the SDK reports MATCH_PARENT by WRAP_CONTENT, those values are kept
                        // so the view sizes itself.
                        if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                            Log.e("广告测试-高度自适应", "w = " + layoutWidth + ", h = " + layoutHeight);
                        } else {
                            layoutWidth = UIUtils.getScreenWidth(context);
                            // Otherwise the view is scaled to the screen width while keeping the
                            // reported aspect ratio. For example, a 300 x 150 render on a 1080 px
                            // screen gives 1080 x 540.
                            layoutHeight = (int) (layoutWidth * height / width);
                            Log.e("广告测试-固定宽高", "w = " + layoutWidth + ", h = " + layoutHeight);
                        }
                        if (adView != null && mNativeLayout != null) {
                            // A View can have only one parent, so it is detached first; addView
                            // would throw IllegalStateException if it still had one.
                            ViewParent parent = adView.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(adView);
                            }
                            // The posted task runs after the view is laid out, so the measured
                            // size is real; it only logs and toasts the height in dp.
                            adView.post(new Runnable(){
                                @Override
                                public void run() {
                                    int w = adView.getMeasuredWidth();
                                    int h = adView.getMeasuredHeight();
                                    int dpHeight = DeviceUtils.pxToDp(context, h);
                                    Log.e("原生广告测试", "原始尺寸" + w + "," + h + ",dpHeight" + dpHeight);
                                    showToast("原生广告高度" + dpHeight);
                                }
                            });
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
                            // Any old native view is removed before the new one goes in, so the
                            // container holds one ad at a time.
                            mNativeLayout.removeAllViews();
                            mNativeLayout.addView(adView, layoutParams);
                        }
                    }
                });
                //设置广告视频生命周期监听
                ad.setVideoListener(new GMVideoListener() {
                    @Override
                    public void onVideoStart() {
                        Log.d(TAG, "onVideoStart 模板广告视频开始播放");
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(TAG, "onVideoPause 模板广告视频暂停");
                    }

                    @Override
                    public void onVideoResume() {
                        Log.d(TAG, "onVideoResume 模板广告视频继续播放");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d(TAG, "onVideoCompleted 模板播放完成");
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        Log.d(TAG, "onVideoError 模板广告视频播放出错");
                        sendAdLog(2005, nativePosId, 8, "onVideoError(" + adError.code + ")", null);
                    }
                });
                // Rendering produces either onRenderSuccess, which places the view, or
                // onRenderFail, which logs event 2005.
                ad.render();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                // mTTAdNative is checked for null here, although this callback comes from the
                // object loadNativeAd just created.
                if (mTTAdNative != null) {
                    Log.d(TAG, "feed adLoadInfos: " + mTTAdNative.getAdLoadInfoList().toString());
                }
                sendAdLog(2005, nativePosId, 8, "onAdLoadedFail(" + adError.code + ")", null);

            }
        });
    }

    //===============================Splash广告=====================
    private static GMSplashAd mTTSplashAd;

    /**
     * Creates a fresh splash ad on the UI thread and shows it in the full-screen splash container
     * once it loads, with a 4000 ms load timeout.
     */
    public static void loadAndShowSplash() {
        Log.d(TAG, "开屏广告加载" + gSplashAdId);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTTSplashAd = new GMSplashAd(context, gSplashAdId);
                // The listener is attached before loadAd, so mTTSplashAd is already set when
                // onAdShow reads its ecpm and network ids.
                mTTSplashAd.setAdSplashListener(mSplashAdListener);

                GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                        .setImageAdSize(1080, 1920) //根据广告平台选择的尺寸
                        .setTimeOut(4000)           //广告加载超时时间，单位ms
                        .setSplashButtonType(1)     //1：“点击按钮”样式 2："点击跳过"样式
                        .setDownloadType(1)         //1：下载类广告下载弹窗提醒用户，点击弹窗中的按钮确认下载 0：点击下载类广告，则直接下载
                        .build();
                mTTSplashAd.loadAd(adSlot, null, new GMSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadSuccess() {
                        // The ad is shown into mSplashLayout, the container created by init.
                        if (mTTSplashAd != null) {
                            mTTSplashAd.showAd(mSplashLayout);
                        }
                    }

                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        Log.e(TAG + "_开屏广告播放失败", adError.message);
                        // On failure or timeout, the splash container is removed so the game view
                        // underneath is visible again.
                        removeSplashView();
                        sendAdLog(2005, 0, 6, "Splash LoadFail(" + adError.code + ")", null);
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        Log.e(TAG + "_开屏广告播放超时", "超时");
                        removeSplashView();
                        sendAdLog(2005, 0, 6, "Splash LoadTimeout", null);
                    }
                });
            }
        });
    }

    /**
     * Detaches the splash container and clears the field. The null check makes later calls do
     * nothing, so fail, skip and dismiss can each call it safely.
     */
    private static void removeSplashView() {
        if (mSplashLayout != null) {
            mMainView.removeView(mSplashLayout);
            mSplashLayout = null;
        }
    }

    /**
     * Shared splash listener. A shown splash logs event 2004, ad type 6; show failure, skip and
     * dismiss all remove the container.
     */
    private static GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
        }
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            String ecpm = mTTSplashAd.getPreEcpm();
            int ptfId = mTTSplashAd.getAdNetworkPlatformId();
            String ritId = mTTSplashAd.getAdNetworkRitId();
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.putOpt("preEcpm", ecpm);
                adInfo.putOpt("ptfId", ptfId);
                adInfo.putOpt("ritId", ritId);
                adInfo.putOpt("unit", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendAdLog(2004, 0, 6, "", adInfo);
        }
        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            sendAdLog(2005, 0, 6, "Splash ShowFail(" + adError.code + ")", null);
            removeSplashView();
        }
        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            removeSplashView();
        }
        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            removeSplashView();
        }
    };

    //===============================激励视频广告====================
    //激励视频
    private static GMRewardAd mttRewardAd;
    /**
     * Counts loadAndShowVideo calls since the last successful show; loadAndShowVideo resets it to
     * 0 when it shows a cached ad.
     */
    private static int mVideoCallCount = 0;
    /**
     * loadVideoAd sets 1, the cached callback sets 2 and the failure callback sets -1; 0 holds
     * only until the first load.
     */
    private static int mVideoStatus = 0; // 0: 未加载，1:加载中，2，加载成功，-1：加载失败
    /**
     * Read by all reward-video callbacks, so it tags events with the position of the most recent
     * request.
     */
    private static int mVideoPositionId = 0; //激励视频广告位

    /**
     * Shows a cached reward video at once if one is ready; otherwise it asks for auto-show and
     * reloads when needed. The call count rises on every call, even when the config is not ready.
     */
    public static void loadAndShowVideo(int posId) {
        mVideoPositionId = posId;
        mVideoCallCount++;

        if (GMMediationAdSdk.configLoadSuccess()) {
            //广告已缓存好则直接展示
            if (mttRewardAd != null && mttRewardAd.isReady()) {
                // The counter is cleared only here, when a ready ad is actually shown.
                mVideoCallCount = 0;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The show listener is attached right before showing, so show, reward and
                        // close events go to mTTRewardedAdShowListener.
                        mttRewardAd.setRewardAdListener(mTTRewardedAdShowListener);
                        mttRewardAd.showRewardAd(context);
                    }
                });
            } else {
                showToast("广告正在加载中，再等一下下 ^_^");
                //未在加载中或多次调用仍未就绪时，重新加载
                mAutoShowVideo = true;
                // A reload starts unless a load is already running, but repeated calls force one
                // anyway. For example, while the status stays 1, calls one to three only wait, and
                // the fourth call makes the count 4 and reloads.
                if (mVideoStatus != 1 || mVideoCallCount > 3) {
                    loadVideo(true);
                }
            }
        } else {
            //配置未加载，待配置回调后加载
            mAutoShowVideo = true;
            // Auto-show stays true, so the ad queued here shows itself once configLoad loads and
            // caches it.
            addPreLoadAdType(1);
        }
    }

    /**
     * Sets the auto-show flag right away, then starts or queues the load on the UI thread. A false
     * value also clears any auto-show requested earlier.
     */
    public static void loadVideo(boolean autoShow) {
        Log.i(TAG, "loadVideo autoShow = " + autoShow);
        mAutoShowVideo = autoShow;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    //如果配置文件加载成功加载
                    loadVideoAd();
                } else {
                    //配置未加载，待配置回调后加载
                    addPreLoadAdType(1);
                }
            }
        });
    }

    /**
     * Marks the video as loading and replaces the previous GMRewardAd with a new one for the same
     * slot id.
     */
    private static void loadVideoAd() {
        mVideoStatus = 1;
        //初始化广告组件
        mttRewardAd = new GMRewardAd(context, gVideoAdId);
        // Per-network pass-through strings are handed to the slot through setCustomData.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        //传入广告请求参数
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                //激励广告设置透传的参数
                .setCustomData(customData)
                //激励广告名称
                .setRewardName("金币")
                //激励广告到账奖励个数
                .setRewardAmount(3)
                //设置服务端校验时需要的userId
                .setUserID("user123")
                //是否是SurfaceView播放
                .setUseSurfaceView(true)
                //期望视频播放方向，0表示横屏，1表示竖屏
                .setOrientation(1)
                .build();
        //加载广告
        mttRewardAd.loadAd(adSlot, mTTRewardedAdLoadListener);
    }

    /**
     * Shared load callback for every reward-video load; it reads the current mAutoShowVideo each
     * time it fires, not the value at load time.
     */
    private static GMRewardedAdLoadCallback mTTRewardedAdLoadListener = new GMRewardedAdLoadCallback() {

        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
            // Failures are always recorded in the status, but are reported to the game and the log
            // only when a show was requested.
            mVideoStatus = -1;
            if (mAutoShowVideo) {
                // 加载失败，被动调用
                SendMsg("ad_error", mVideoPositionId, 1, 501, "Video LoadFail(" + adError.code + ")", null);
                sendAdLog(2005, mVideoPositionId, 1, "Video LoadFail(" + adError.code + ")", null);
            }
        }

        @Override
        public void onRewardVideoAdLoad() {
            Log.e(TAG, "load RewardVideo ad success!");
        }

        @Override
        public void onRewardVideoCached() {
            Log.d(TAG, "onRewardVideoCached....缓存成功");
            // The cached state lets the next loadAndShowVideo call find the ad ready through
            // isReady.
            mVideoStatus = 2;
            //针对被动调用，在缓存成功后展示广告
            if (mAutoShowVideo && mttRewardAd != null) {
                mttRewardAd.setRewardAdListener(mTTRewardedAdShowListener);
                mttRewardAd.showRewardAd(context);
            }
            // Event 2007 is logged on every cache, whether or not the ad is shown.
            sendAdLog(2007, mVideoPositionId, 1);
        }
    };
    /**
     * Listener attached before each show. Every event goes to the game and/or the log tagged with
     * mVideoPositionId and ad type 1.
     */
    private static GMRewardedAdListener mTTRewardedAdShowListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d(TAG, "onRewardedAdShow");
            String ecpm = mttRewardAd.getPreEcpm();
            int ptfId = mttRewardAd.getAdNetworkPlatformId();
            String ritId = mttRewardAd.getAdNetworkRitId();
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.putOpt("preEcpm", ecpm);
                adInfo.putOpt("ptfId", ptfId);
                adInfo.putOpt("ritId", ritId);
                adInfo.putOpt("unit", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The game receives the ecpm and network ids with the show message, and the same info
            // goes into log event 2004.
            SendMsg("ad_showed", mVideoPositionId, 1, 200, null, adInfo);
            sendAdLog(2004, mVideoPositionId, 1, "", adInfo);
        }

        @Override
        public void onRewardClick() {
            Log.d(TAG, "onRewardClick");
            sendAdLog(2009, mVideoPositionId, 1);
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG, "onRewardedAdClosed");
            // Closing tells the game, then preloads the next video without auto-show, which also
            // clears mAutoShowVideo.
            SendMsg("ad_closed", mVideoPositionId, 1, 200, null, null);
            //加载下一个激励视频
            loadVideo(false);
            // The close is logged as event 2011 after the next load has been started.
            sendAdLog(2011, mVideoPositionId, 1);
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
            SendMsg("ad_playend", mVideoPositionId, 1, 200, null, null);
            sendAdLog(2008, mVideoPositionId, 1);
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            //视频播放失败
            SendMsg("ad_error", mVideoPositionId, 1, 500, "video play error", null);
            // Playback errors use game code 500, unlike load failures (501) and show failures
            // (502).
            sendAdLog(2005, mVideoPositionId, 1, "video play error", null);

        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            Log.d(TAG, "onRewardedAdShowFail:" + adError.code + ", msg=" + adError.message);
            // A show failure gives game code 502 and log event 2005 with the SDK error code.
            SendMsg("ad_error", mVideoPositionId, 1, 502, "Video ShowFail(" + "code=" + adError.code+")", null);
            sendAdLog(2005, mVideoPositionId, 1, "Video ShowFail(" + adError.code + ")", null);
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d(TAG, "onRewardVerify");
            // The reward message to the game is sent only from onRewardVerify, not from the
            // video-complete or close callbacks.
            SendMsg("ad_award", mVideoPositionId, 1, 200, null, null);
            sendAdLog(2003, mVideoPositionId, 1);
        }

        @Override
        public void onSkippedVideo() {
            // A skip is only logged, as event 2010; the game gets no message.
            sendAdLog(2010, mVideoPositionId, 1);
        }

    };
    //===========================banner广告=======================
    private static FrameLayout mBannerLayout = null;
    /**
     * The single current banner; loadBannerAd destroys the old one before creating the next.
     */
    private static GMBannerAd mTTBannerViewAd;
    /**
     * Set by loadAndShowBanner and read by the banner callbacks for their game messages and logs.
     */
    private static int mBannerPostionId = 0;

    /**
     * Removes the banner view from its container without destroying the ad object; it needs init
     * to have created the container.
     */
    public static void clearBanner() {
        mBannerLayout.removeAllViews();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden container also takes no space in the layout.
     */
    public static void setBannerVisible(boolean visible) {
        if (visible) {
            mBannerLayout.setVisibility(View.VISIBLE);
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the position and, on the UI thread, either shows the container and loads at once, or
     * queues type 7 until the config arrives.
     */
    public static void loadAndShowBanner(int id) {
        mBannerPostionId = id;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GMMediationAdSdk.configLoadSuccess()) {//判断配置文件是否请求回来。
                    Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                    // The container is made visible first, since a native ad may have hidden it
                    // earlier.
                    setBannerVisible(true);
                    loadBannerAd();
                } else {
                    // The queued banner load in configLoad does not call setBannerVisible, so a
                    // container hidden by a native ad stays hidden.
                    addPreLoadAdType(7);
                    Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                }
            }
        });
    }

    /**
     * Builds a 320 x 50 dp banner slot with a 30-second refresh and a close button, and loads it
     * into the banner container.
     */
    private static void loadBannerAd() {
        // The old banner is destroyed before a new one replaces it.
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        mTTBannerViewAd = new GMBannerAd(context, gBannerId);
        mTTBannerViewAd.setAdBannerListener(ttAdBannerListener);
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                //期望banner图片的宽高，单位dp
                .setImageAdSize(320, 50)
                //banner轮播间隔
                .setRefreshTime(30)
                //是否展示关闭按钮
                .setAllowShowCloseBtn(true)
                .build();
        mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                // A failed load empties the container, so no stale banner stays on screen.
                mBannerLayout.removeAllViews();
                SendMsg("ad_error", mBannerPostionId, 7, 501, "Banner LoadFail(" + adError.code + ")", null);
                sendAdLog(2005, mBannerPostionId, 7, "Banner LoadFail(" + "code=" + adError.code+")", null);
            }
            @Override
            public void onAdLoaded() {
                // The container is cleared before the new view is added, so each successful load
                // leaves exactly one banner view.
                mBannerLayout.removeAllViews();
                if (mTTBannerViewAd != null) {
                    View mBannerView = mTTBannerViewAd.getBannerView();
                    if (mBannerView != null) {
                        mBannerLayout.addView(mBannerView);
                    }
                    Log.e(TAG, "adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId() + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
                    Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
                Log.i(TAG, "banner load success ");
            }
        });
    }

    /**
     * Banner event listener; open, click and leave-application do nothing, while close, show and
     * show failure report to the game and the log.
     */
    private static GMBannerAdListener ttAdBannerListener = new GMBannerAdListener() {
        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
            //广告被关闭时会触发该方法
            Log.d(TAG, "onAdClosed");
            // The close is reported with an empty error string; putOpt keeps it, so the key is
            // present but blank.
            SendMsg("ad_closed", mBannerPostionId, 7, 200, "", null);
            sendAdLog(2011, mBannerPostionId, 7);
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdShow() {
            //广告被展示时会触发该方法
            String ecpm = mTTBannerViewAd.getPreEcpm();
            // The ecpm and network ids are read from the current banner object, so they describe
            // whichever banner is held when the show fires.
            int ptfId = mTTBannerViewAd.getAdNetworkPlatformId();
            String ritId = mTTBannerViewAd.getAdNetworkRitId();
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.putOpt("preEcpm", ecpm);
                adInfo.putOpt("ptfId", ptfId);
                adInfo.putOpt("ritId", ritId);
                adInfo.putOpt("unit", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The game message carries no ad info; only the log line gets the ecpm and network
            // ids.
            SendMsg("ad_showed", mBannerPostionId, 7, 200, "", null);
            sendAdLog(2004, mBannerPostionId, 7, "", adInfo);
        }

        @Override
        public void onAdShowFail(AdError adError) {
            // Banner show failures use code 502, the same as the other ad kinds.
            SendMsg("ad_error", mBannerPostionId, 7, 502, "Banner ShowFail(" + adError.code+")", null);
            sendAdLog(2005, mBannerPostionId, 7, "Banner ShowFail(" + adError.code+")", null);
        }
    };

    //===========================插屏广告=======================
    private static GMInterstitialFullAd mInterstitialAd;
    /**
     * The interstitial fields work the same way as the full-screen ones below, but use the
     * intersId slot and ad type 3.
     */
    private static int mInterPostionId = 0;
    /**
     * Set true by both the load and the cached callbacks and false on failure; showInterstitial
     * also checks isReady.
     */
    private static boolean mInterLoaded = false;
    /**
     * Read by the load callbacks when they fire, so the most recent loadInterstitial call decides
     * whether a cached ad is shown.
     */
    private static boolean mInterAutoShow = false;

    /**
     * Tries to show a ready ad first; only when none is ready does it load one with auto-show on.
     */
    public static void loadAndShowInterstitial(int id) {
        mInterPostionId = id;
        if (!showInterstitial()) {
            loadInterstitial(true);
        }
    }

    /**
     * Runs on the caller's thread, unlike loadVideo, and either loads at once or queues type 3 for
     * configLoad.
     */
    public static void loadInterstitial(boolean autoShow) {
        mInterAutoShow = autoShow;
        if (GMMediationAdSdk.configLoadSuccess()) {
            //如果配置文件加载成功加载
            loadInteractionAd();
        } else {
            //配置未加载，待配置回调后加载
            addPreLoadAdType(3);
        }
    }

    /**
     * Returns true only after starting a show; the listener is attached first so show, close and
     * video events are reported.
     */
    private static boolean showInterstitial() {
        if (mInterLoaded && mInterstitialAd != null && mInterstitialAd.isReady()) {
            mInterstitialAd.setAdInterstitialFullListener(interstitialListener);
            mInterstitialAd.showAd(context);
            return true;
        }
        return false;
    }

    /**
     * Creates a new ad object on every load, so a cached but unshown interstitial is replaced by
     * the next load.
     */
    private static void loadInteractionAd() {
        mInterstitialAd = new GMInterstitialFullAd(context, gInterAdId);
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID("user123")
                .setOrientation(1)
                .build();
        mInterstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                // The loaded flag is set on load as well as on cache, but showing still waits for
                // isReady.
                mInterLoaded = true;
                Log.e(TAG, "load interaction ad success ! ");
            }

            @Override
            public void onInterstitialFullCached() {
                mInterLoaded = true;
                Log.d(TAG, "onFullVideoCached....缓存成功！");
                // When the load was requested with auto-show, the ad is shown as soon as it is
                // cached; event 2007 is logged either way.
                if (mInterAutoShow) {
                    showInterstitial();
                }
                sendAdLog(2007, mInterPostionId, 3);
            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // Failures clear the flag and are reported to the game only for auto-show
                // requests, so failed preloads stay silent.
                mInterLoaded = false;
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                if (mInterAutoShow) {
                    SendMsg("ad_error", mInterPostionId, 3, 501, "Inter LoadFail(" + adError.code + ")", null);
                    sendAdLog(2005, mInterPostionId, 3, "Inter LoadFail(" + adError.code + ")", null);
                }
            }
        });
    }

    /**
     * Interstitial show listener; every event is tagged with mInterPostionId and ad type 3.
     */
    private static GMInterstitialFullAdListener interstitialListener = new GMInterstitialFullAdListener() {
        @Override
        public void onInterstitialFullShow() {
            Log.d(TAG, "onInterstitialFullShow");
            String ecpm = mInterstitialAd.getPreEcpm();
            int ptfId = mInterstitialAd.getAdNetworkPlatformId();
            String ritId = mInterstitialAd.getAdNetworkRitId();
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.putOpt("preEcpm", ecpm);
                adInfo.putOpt("ptfId", ptfId);
                adInfo.putOpt("ritId", ritId);
                adInfo.putOpt("unit", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SendMsg("ad_showed", mInterPostionId, 3, 200, null, adInfo);
            sendAdLog(2004, mInterPostionId, 3, "", adInfo);
        }

        @Override
        public void onInterstitialFullShowFail(AdError adError) {
            Log.d(TAG, "onInterstitialFullShowFail");
            SendMsg("ad_error", mInterPostionId, 3, 502, "Inter ShowFail(" + adError.code + ")", null);
            sendAdLog(2005, mInterPostionId, 3, "Inter ShowFail(" + adError.code + ")", null);
        }

        @Override
        public void onInterstitialFullClick() {
            Log.d(TAG, "onInterstitialFullClick");
            sendAdLog(2009, mInterPostionId, 3);
        }

        @Override
        public void onInterstitialFullClosed() {
            Log.d(TAG, "onInterstitialFullClosed");
            // After a close, the game is told and the close is logged, then the next interstitial
            // is preloaded without auto-show.
            SendMsg("ad_closed", mInterPostionId, 3, 200, null, null);
            sendAdLog(2011, mInterPostionId, 3);
            //重新加载一个新的广告
            loadInterstitial(false);
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
            SendMsg("ad_playend", mInterPostionId, 3, 200, null, null);
            sendAdLog(2008, mInterPostionId, 3);
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            SendMsg("ad_error", mInterPostionId, 3, 500, "onVideoError", null);
            sendAdLog(2005, mInterPostionId, 3, "onVideoError", null);

        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "onSkippedVideo");
            sendAdLog(2010, mInterPostionId, 3);
        }
    };

    //===========================全屏插屏广告=======================
    private static GMInterstitialFullAd mInterstitialFullAd;
    /**
     * Position tag for full-screen interstitial events, ad type 5; set by
     * loadAndShowInterstitialFull.
     */
    private static int mInterFullPostionId = 0;
    /**
     * Set by the load and cached callbacks and cleared on failure; showInterstitialFull also
     * requires isReady.
     */
    private static boolean mInterFullLoaded = false;
    private static boolean mInterFullAutoShow = false;

    /**
     * Tries to show a ready full-screen ad, and otherwise loads one that shows itself once cached.
     */
    public static void loadAndShowInterstitialFull(int id) {
        mInterFullPostionId = id;
        if (!showInterstitialFull()) {
            loadInterstitialFull(true);
        }
    }

    /**
     * Loads now when the config is ready, and otherwise queues type 5 for configLoad; autoShow is
     * stored first either way.
     */
    public static void loadInterstitialFull(boolean autoShow) {
        mInterFullAutoShow = autoShow;
        if (GMMediationAdSdk.configLoadSuccess()) {
            //如果配置文件加载成功加载
            loadInteractionFullAd();
        } else {
            //配置未加载，待配置回调后加载
            addPreLoadAdType(5);
        }
    }

    /**
     * Shows only when the flag, the object and isReady all agree, attaching
     * interstitialFullListener before the show.
     */
    private static boolean showInterstitialFull() {
        if (mInterFullLoaded && mInterstitialFullAd != null && mInterstitialFullAd.isReady()) {
            mInterstitialFullAd.setAdInterstitialFullListener(interstitialFullListener);
            mInterstitialFullAd.showAd(context);
            Log.e(TAG, "adNetworkPlatformId: " + mInterstitialFullAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mInterstitialFullAd.getAdNetworkRitId() + "   preEcpm: " + mInterstitialFullAd.getPreEcpm());
            return true;
        }
        return false;
    }

    /**
     * Same slot settings as the interstitial loader, but with the fVideoId slot id; each call
     * replaces the held ad object.
     */
    private static void loadInteractionFullAd() {
        mInterstitialFullAd = new GMInterstitialFullAd(context, gInterFullAdId);
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID("user123")
                .setOrientation(1)
                .build();
        mInterstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                mInterFullLoaded = true;
                Log.e(TAG, "load interaction ad success ! ");
            }

            @Override
            public void onInterstitialFullCached() {
                // Auto-show comes from the latest loadInterstitialFull call; cache event 2007 is
                // logged for every cached ad.
                mInterFullLoaded = true;
                Log.d(TAG, "onFullVideoCached....缓存成功！");
                if (mInterFullAutoShow) {
                    showInterstitialFull();
                }
                sendAdLog(2007, mInterFullPostionId, 5);
            }


            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // Failures are reported to the game and the log only when the load was meant to
                // show.
                mInterFullLoaded = false;
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                if (mInterFullAutoShow) {
                    SendMsg("ad_error", mInterFullPostionId, 5, 501, "FVideo LoadFail(" + adError.code + ")", null);
                    sendAdLog(2005, mInterFullPostionId, 5, "FVideo LoadFail((" + adError.code + ")", null);
                }
            }
        });
    }

    /**
     * Full-screen interstitial listener; like the interstitial one, but it also shows a toast when
     * the ad appears.
     */
    private static GMInterstitialFullAdListener interstitialFullListener = new GMInterstitialFullAdListener() {
        @Override
        public void onInterstitialFullShow() {
            Log.d(TAG, "onInterstitialFullShow");
            String ecpm = mInterstitialFullAd.getPreEcpm();
            int ptfId = mInterstitialFullAd.getAdNetworkPlatformId();
            String ritId = mInterstitialFullAd.getAdNetworkRitId();
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.putOpt("preEcpm", ecpm);
                adInfo.putOpt("ptfId", ptfId);
                adInfo.putOpt("ritId", ritId);
                adInfo.putOpt("unit", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast is shown on every full-screen show, before the game is told the ad was
            // shown.
            showToast("观看视频即可获得奖励");
            SendMsg("ad_showed", mInterFullPostionId, 5, 200, null, adInfo);
            sendAdLog(2004, mInterFullPostionId, 5, "", adInfo);
        }

        @Override
        public void onInterstitialFullShowFail(AdError adError) {
            Log.d(TAG, "onInterstitialFullShowFail");
            SendMsg("ad_error", mInterFullPostionId, 5, 502, "FVideo ShowFail(" + adError.code + ")", null);
            sendAdLog(2005, mInterFullPostionId, 5, "FVideo ShowFail(" + adError.code + ")", null);

        }

        @Override
        public void onInterstitialFullClick() {
            Log.d(TAG, "onInterstitialFullClick");
            sendAdLog(2009, mInterFullPostionId, 5);
        }

        @Override
        public void onInterstitialFullClosed() {
            Log.d(TAG, "onInterstitialFullClosed");
            // A close is reported, then the next full-screen ad is preloaded without auto-show.
            SendMsg("ad_closed", mInterFullPostionId, 5, 200, null, null);
            sendAdLog(2011, mInterFullPostionId, 5);
            //重新加载一个新的广告
            loadInterstitialFull(false);
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
            SendMsg("ad_playend", mInterFullPostionId, 5, 200, null, null);
            sendAdLog(2008, mInterFullPostionId, 5);
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            SendMsg("ad_error", mInterFullPostionId, 5, 500, "onVideoError", null);
            sendAdLog(2005, mInterFullPostionId, 5, "onVideoError", null);

        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "onSkippedVideo");
            sendAdLog(2010, mInterFullPostionId, 5);
        }
    };

    /**
     * Called by the mediation SDK when its config has loaded; registered in initSDk before
     * initialize.
     */
    private static GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Starts the loads that were queued while the mediation config was missing: types 1,
            // 3, 5 and 7.
            for (Integer adType : gPrepLoadAdType) {
                // Each code runs its loader directly. The autoShow flags set when the request was
                // queued are still in place, so loads requested with auto-show will show once
                // cached.
                switch (adType) {
                    case 1: // 视频激励
                        loadVideoAd();
                        break;
                    case 3: // 插屏
                        loadInteractionAd();
                        break;
                    case 5: // 全屏
                        loadInteractionFullAd();
                        break;
                    case 7: // banner
                        loadBannerAd();
                        break;
                    default:
                }
            }
        }
    };

    //===========================多游广告墙=======================
    /**
     * 展示多游广告墙列表页面
     */
    public static void showCPLAdList() {
        // Opens the wall's list page from the current Activity, using a fixed user id string and 0
        // as the last argument.
        DyAdApi.getDyAdApi().jumpAdList(context, "game_userId", 0);
    }

    /**
     * Does nothing; ads are cleared per kind through clearNative, clearBanner and the close
     * callbacks.
     */
    public static void clearAll() { }

    /**
     * Does nothing and always returns true, whatever the position.
     */
    public static boolean clearVideo(int posId) { return true; }
    public static String getSurportAdTypes() {
        // Lists the ad type codes this class reports in its events: 1 rewarded video, 3
        // interstitial, 5 full-screen interstitial, 6 splash, 7 banner and 8 native.
        return "1,3,5,6,7,8";
    }
    /**
     * Does nothing; the native container is emptied only through clearNative.
     */
    public static void setNativeVisible(int posId, boolean visible) { }
    /**
     * Does nothing; reward videos are shown through loadAndShowVideo or by auto-show after
     * caching.
     */
    public static void showVideo() { }
}
