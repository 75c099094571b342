/*
 * GameEngine's list and AdUtil's fields are static and outlive a single test, so startApp clears
 * the received messages and repoints JNI.gLogUrl at a fresh local receiver. Time is driven by
 * hand: play advances the paused main looper, and the stub's 500 ms config fetch only completes
 * when a test lets more than that pass. Ad-log POSTs travel on NetUtil's worker thread in real
 * time, so they are awaited through a blocking queue. The teardown drains that queue, so no post
 * from one test is still pending when the next test starts.
 */
package com.telmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.sun.net.httpserver.HttpServer;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;
import com.telmenia.utils.NetUtil;

import gameengine.GameEngine;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric starts the manifest's Application; each test starts the launcher Activity, calls
 * AdUtil as the game does and reads what reaches the game, the screen and the ad log receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
    /**
     * Matches the "yyyy-MM-dd HH:mm:ss;" timestamp that opens every ad-log line.
     */
    private static final String LINE_TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d;";
    /**
     * Filled on the HTTP server's thread and read on the test thread; poll with a timeout lets the
     * test wait for posts.
     */
    private final BlockingQueue<JSONObject> adLogs = new LinkedBlockingQueue<>();
    private HttpServer logReceiver;
    /**
     * Its children are the banner container (0), the splash container (1) and the native container
     * (2).
     */
    private FrameLayout mainView;

    @Before
    public void startApp() throws Exception {
        // The engine's list is static, so messages from an earlier test would otherwise still be
        // there.
        GameEngine.received().clear();
        // Port 0 lets the system choose a free port, and backlog 0 means its default.
        logReceiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        logReceiver.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                adLogs.add(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        logReceiver.start();
        // App.onCreate has already run JNI.init, so this replaces the config's log URL for every
        // post made after this line; the "/" context also matches the /adlog path.
        JNI.gLogUrl = "http://127.0.0.1:" + logReceiver.getAddress().getPort() + "/adlog";
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // android.R.id.content is the frame that holds the view passed to setContentView, so its
        // child 0 is MainActivity's FrameLayout.
        mainView = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void stopLogReceiver() throws Exception {
        // Ad logs go out one after another: once this marker is in, none is left on its way.
        NetUtil.httpPost(JNI.gLogUrl, "{}");
        // Every ad log carries "body" and the marker {} does not, so the loop discards leftovers
        // until the marker arrives. If nothing arrives within ten seconds, poll gives null and the
        // teardown throws.
        while (adLogs.poll(10, TimeUnit.SECONDS).has("body")) {
        }
        logReceiver.stop(0);
    }

    private static void play(long ms) {
        // Moves the paused main looper's clock forward and runs every task due by then, such as
        // the stub's delayed config callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the mediation config and the preloads arrive, then forgets what the game got so far. */
    private static void configLoaded() {
        // 600 ms is past the stub's 500 ms config delay, so the config callbacks and the preloads
        // they start have run.
        play(600);
        GameEngine.received().clear();
    }

    /** eventKey:adType:positionId:code of each message the game got. */
    private static List<String> events() throws Exception {
        List<String> events = new ArrayList<>();
        for (String text : GameEngine.received()) {
            JSONObject msg = new JSONObject(text);
            // For example, a shown video at position 4 gives "ad_showed:1:4:200".
            events.add(msg.getString("eventKey") + ":" + msg.getInt("adType") + ":" + msg.getInt("positionId") + ":" + msg.getInt("code"));
        }
        return events;
    }

    private static JSONObject lastMessage() throws Exception {
        List<String> received = GameEngine.received();
        // Throws if the game has received nothing yet.
        return new JSONObject(received.get(received.size() - 1));
    }

    /** The next ad log POST whose line has the given part; earlier ones are passed over. */
    private JSONObject awaitAdLog(String linePart) throws Exception {
        // Non-matching posts are consumed and lost, so several awaits in one test have to ask for
        // lines in the order they are sent.
        for (JSONObject post; (post = adLogs.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (line(post).contains(linePart)) {
                return post;
            }
        }
        throw new AssertionError("no ad log line with " + linePart);
    }

    private static String line(JSONObject post) throws Exception {
        // The post's "body" is itself a JSON text held in a string field; the first entry of its
        // events array is the ';'-separated line.
        return new JSONObject(post.getString("body")).getJSONArray("events").getString(0);
    }

    private static int count(String tag, String message) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(message)).count();
    }

    /**
     * Writes a private static field of AdUtil by reflection; the tests use it to clear gVideoAdId
     * so the video load fails.
     */
    private static void setAdUtilField(String name, Object value) throws Exception {
        java.lang.reflect.Field field = AdUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static FrameLayout banner(FrameLayout mainView) {
        return (FrameLayout) mainView.getChildAt(0);
    }

    // ---------------- one test a job ----------------

    @Test
    public void appStartInitialisesMediationOfferWallAndAppLog() {
        // No looper time has passed yet, so the stub's config is still pending.
        assertFalse(GMMediationAdSdk.configLoadSuccess());
        // The segment carries channel 1001 and regDay=1 for a first start.
        assertEquals(1, count("GMMediationAdSdk", "appId=placeholder-app, segment channel=1001, subChannel=1001, customInfos={regDay=1}"));
        play(600);
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        assertTrue(AdUtil.getIsHasSdk("dyou"));
        // AppLog is started with the same channel.
        assertEquals(1, count("AppLog", "appId=placeholder-applog, channel=1001"));
    }

    @Test
    public void initAddsContainersStoresRegTimeOnceAndPreloadsThreeAds() throws Exception {
        assertEquals(3, mainView.getChildCount());
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("telmenia", 0);
        // RegTime is stored as Unix seconds in a string; the 5-second delta allows for the time
        // since start-up.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(prefs.getString("RegTime", "")), 5);
        // commit writes synchronously, so the value is stored before the second start below reads
        // it.
        prefs.edit().putString("RegTime", "12345").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start keeps an existing RegTime rather than overwriting it.
        assertEquals("12345", prefs.getString("RegTime", ""));
        play(600);
        for (int adType : new int[] {1, 3, 5}) {
            // Expects one 2007 line for each of ad types 1, 3 and 5, in that order, each ending
            // with the sdk id 12 that getSdkId reports.
            assertTrue(Pattern.compile(";2007;\\d+;" + adType + ";12;$").matcher(line(awaitAdLog(";2007;"))).find());
        }
    }

    @Test
    public void readyRewardedVideoShowsAwardsAndPreloadsTheNext() throws Exception {
        // The ad preloaded after the config arrived is ready, so the show below needs no load.
        configLoaded();
        AdUtil.loadAndShowVideo(4);
        play(100);
        // A rewarded video sends four events with ad type 1 and code 200; the award comes after
        // playend and before closed.
        assertEquals(Arrays.asList("ad_showed:1:4:200", "ad_playend:1:4:200", "ad_award:1:4:200", "ad_closed:1:4:200"), events());
        JSONObject addInfo = new JSONObject(GameEngine.received().get(0)).getJSONObject("addInfo");
        assertEquals("100.00", addInfo.getString("preEcpm"));
        assertEquals(1, addInfo.getInt("ptfId"));
        assertEquals("placeholder-video", addInfo.getString("ritId"));
        GameEngine.received().clear();
        AdUtil.loadAndShowVideo(4);
        play(100);
        // A second video shows right away, so one had been preloaded after the first closed.
        assertEquals("ad_showed:1:4:200", events().get(0));
        // No toast was shown; toasts appear when the game has to wait for a load, as
        // waitingVideoCallsReloadOnlyFromTheFourth shows.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialShowsAsType3() throws Exception {
        configLoaded();
        AdUtil.loadAndShowInterstitial(2);
        play(100);
        // An interstitial goes out as ad type 3 and sends no award.
        assertEquals(Arrays.asList("ad_showed:3:2:200", "ad_playend:3:2:200", "ad_closed:3:2:200"), events());
    }

    @Test
    public void fullScreenVideoShowsAsType5WithToast() throws Exception {
        configLoaded();
        AdUtil.loadAndShowInterstitialFull(6);
        play(100);
        assertEquals(Arrays.asList("ad_showed:5:6:200", "ad_playend:5:6:200", "ad_closed:5:6:200"), events());
        // The toast tells the player that watching the video earns the reward.
        assertEquals("观看视频即可获得奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsInTheBottomContainerHidesAndClears() throws Exception {
        configLoaded();
        AdUtil.loadAndShowBanner(7);
        play(100);
        // The banner container is child 0, and the shown banner view is its only child.
        assertEquals(1, banner(mainView).getChildCount());
        assertEquals("ad_showed:7:7:200", events().get(0));
        AdUtil.setBannerVisible(false);
        // Hiding sets the container to GONE without removing the banner view.
        assertEquals(View.GONE, banner(mainView).getVisibility());
        AdUtil.clearBanner();
        assertEquals(0, banner(mainView).getChildCount());
    }

    @Test
    public void nativeGoesToItsPlaceHidesTheBannerAndClears() throws Exception {
        configLoaded();
        // The slot is given as fractions of the screen: x 0.1, y 0.5, full width and 0.3 of the
        // height.
        AdUtil.loadAndShowNative(8, new JSONObject("{\"xScale\":0.1,\"yScale\":0.5,\"wScale\":1,\"hScale\":0.3}"));
        play(100);
        FrameLayout nativeLayout = (FrameLayout) mainView.getChildAt(2);
        assertEquals(1, nativeLayout.getChildCount());
        ViewGroup.LayoutParams size = nativeLayout.getChildAt(0).getLayoutParams();
        assertEquals(320, size.width); // full width of the 320 x 470 screen
        assertEquals(141, size.height); // 0.3 of its height
        // x is 0.1 × 320 = 32 px.
        assertEquals(32f, nativeLayout.getX(), 0.5f);
        // A shown native hides the banner, and clearing the native makes it visible again.
        assertEquals(View.GONE, banner(mainView).getVisibility());
        AdUtil.clearNative(8);
        assertEquals(0, nativeLayout.getChildCount());
        assertEquals(View.VISIBLE, banner(mainView).getVisibility());
    }

    @Test
    public void splashFillsTheScreenUntilDismissed() {
        // The splash needs no mediation config, so no configLoaded step comes first.
        AdUtil.loadAndShowSplash();
        play(100);
        FrameLayout splash = (FrameLayout) mainView.getChildAt(1);
        assertEquals(1, splash.getChildCount());
        // 3 s later the splash container has been removed from mainView, not just emptied.
        play(3000);
        assertEquals(2, mainView.getChildCount());
        assertEquals(-1, mainView.indexOfChild(splash));
    }

    @Test
    public void offerWallOpensTheListForTheGameUser() {
        AdUtil.showCPLAdList();
        // The offer wall opens list type 0 for the user id the stub logs.
        assertEquals(1, count("DyAdApi", "opens offer wall list type 0 for user game_userId"));
    }

    @Test
    public void gameMessageCarriesTheAdFieldsAndLeavesNullsOut() throws Exception {
        // Arguments in order: eventKey, positionId, adType, code, errorMsg, addInfo. sdkName,
        // sdkId 12 and taskId 0 are filled in by AdUtil.
        AdUtil.SendMsg("ad_error", 3, 1, 501, "Video LoadFail(1)", null);
        JSONObject msg = lastMessage();
        assertEquals("{\"module\":\"ad\",\"sdkName\":\"QttAd\",\"eventKey\":\"ad_error\",\"code\":501,\"positionId\":3,"
                + "\"sdkId\":12,\"adType\":1,\"taskId\":0,\"errorMsg\":\"Video LoadFail(1)\"}", msg.toString());
        AdUtil.SendMsg("ad_showed", 3, 1, 200, null, new JSONObject("{\"ritId\":\"r\"}"));
        msg = lastMessage();
        // A null errorMsg is left out of the message rather than written as null.
        assertFalse(msg.has("errorMsg"));
        assertEquals("r", msg.getJSONObject("addInfo").getString("ritId"));
    }

    @Test
    public void adLogPostsEachEventLineInAJsonStringBody() throws Exception {
        // Set before the config loads, so the lines checked below carry these values.
        AdUtil.setCustParams(4, 1001);
        configLoaded();
        AdUtil.loadAndShowInterstitial(2);
        play(100);
        JSONObject shown = awaitAdLog(";2004;2;3;12;");
        assertTrue(shown.get("body") instanceof String);
        assertEquals("", shown.getString("sign"));
        // tp is the post time in Unix seconds.
        assertEquals(System.currentTimeMillis() / 1000, shown.getLong("tp"), 5);
        JSONObject body = new JSONObject(shown.getString("body"));
        // Copying only these four keys lets the comparison ignore any other fields of the body.
        assertEquals("{\"uid\":0,\"ver\":\"1.0\",\"chn\":1001,\"uuid\":\"user_uuid\"}", new JSONObject(body, new String[] {"uid", "ver", "chn", "uuid"}).toString());
        // Each post carries exactly one event line.
        assertEquals(1, body.getJSONArray("events").length());
        String shownLine = line(shown);
        assertTrue(shownLine, shownLine.matches(LINE_TIME + "\\d+;2004;2;3;12;;100\\.00;1;4;1;placeholder-interstitial;"));
        String playedLine = line(awaitAdLog(";2008;2;3;12;"));
        assertTrue(playedLine, playedLine.matches(LINE_TIME + "\\d+;2008;2;3;12;"));
        // Field 1 is a counter that goes up by one from the show line to the next line.
        assertEquals(Integer.parseInt(shownLine.split(";")[1]) + 1, Integer.parseInt(playedLine.split(";")[1]));
    }

    @Test
    public void queriesTellTheSdkAndTheAdTypes() {
        assertEquals(12, AdUtil.getSdkId());
        assertTrue(AdUtil.getIsHasSdk("dyou"));
        assertTrue(AdUtil.getIsHasSdk("other"));
        assertEquals("1,3,5,6,7,8", AdUtil.getSurportAdTypes());
    }

    // ---------------- rules the jobs rest on ----------------

    /** The activation day that the ad log line carries after a start with this stored RegTime. */
    private int actDayAfterStartWith(long regTime) throws Exception {
        // commit, so initSDk reads this RegTime when it runs below.
        RuntimeEnvironment.getApplication().getSharedPreferences("telmenia", 0).edit().putString("RegTime", "" + regTime).commit();
        // Restarting the SDKs makes them recompute the activation day from the stored RegTime.
        AdUtil.initSDk(RuntimeEnvironment.getApplication());
        play(600);
        AdUtil.loadAndShowInterstitial(2);
        play(100);
        // Field 8 of the 2004 line is the activation day, e.g. 1 in "…;;100.00;1;4;1;…".
        return Integer.parseInt(line(awaitAdLog(";2004;2;3;12;")).split(";")[8]);
    }

    @Test
    public void activationDayCountsUtcDaysAndIsAtLeastOne() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // now / 86400 * 86400 is today's UTC midnight. With now = 1000000 that is 950400, so
        // RegTime 950399 falls on day 10, today is day 11, and 11 − 10 + 1 = 2.
        assertEquals(2, actDayAfterStartWith(now / 86400 * 86400 - 1)); // the last second of yesterday
        // A RegTime in the future would give a count below 1, and 1 is the least the line carries.
        assertEquals(1, actDayAfterStartWith(now + 2 * 86400));
    }

    @Test
    public void nativeSlotTooLowOrTooNarrowGivesToastAndNoLoad() throws Exception {
        configLoaded();
        AdUtil.loadAndShowNative(8, new JSONObject("{\"xScale\":0,\"yScale\":0.5,\"wScale\":1,\"hScale\":0.2}")); // 94 dp high
        AdUtil.loadAndShowNative(8, new JSONObject("{\"xScale\":0,\"yScale\":0.5,\"wScale\":0.6,\"hScale\":0.3}")); // 192 dp wide
        play(100);
        // Each refused slot shows its own toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("尺寸过小，原生广告不播放", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((FrameLayout) mainView.getChildAt(2)).getChildCount());
        // No native ad object was even created for either slot.
        assertEquals(0, count("StandInAd", "GMUnifiedNativeAd"));
    }

    @Test
    public void videoLoadFailureReaches501OnlyWhileTheGameWaits() throws Exception {
        configLoaded();
        // Clearing the placement id makes the next video load fail.
        setAdUtilField("gVideoAdId", "");
        // Loads without showing, so its failure has no waiting game to tell.
        AdUtil.loadVideo(false);
        play(100);
        // The failed background load sent the game nothing.
        assertEquals(new ArrayList<>(), events());
        AdUtil.loadAndShowVideo(5);
        play(100);
        // Once the game asks to show a video, the failure reaches it as ad_error with code 501.
        assertEquals(Arrays.asList("ad_error:1:5:501"), events());
    }

    @Test
    public void waitingVideoCallsReloadOnlyFromTheFourth() {
        configLoaded();
        AdUtil.loadAndShowVideo(5); // a shown ad starts the count anew
        play(100);
        AdUtil.loadVideo(false); // a load that has not ended yet
        for (int call = 1; call <= 3; call++) {
            AdUtil.loadAndShowVideo(5);
        }
        // Each of these three calls only shows a toast while the earlier load is still running.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(0, count("ATAdUtil", "loadVideo autoShow = true"));
        AdUtil.loadAndShowVideo(5);
        // The fourth waiting call starts a new load that shows once it is ready.
        assertEquals(1, count("ATAdUtil", "loadVideo autoShow = true"));
    }

    // ---------------- types asked for before the mediation config arrives ----------------

    @Test
    public void bannerAskedBeforeTheConfigShowsOnceItArrives() throws Exception {
        AdUtil.loadAndShowBanner(7);
        // 700 ms is past the 500 ms config delay, so the request made beforehand has been handled.
        play(700);
        assertEquals(1, banner(mainView).getChildCount());
        assertTrue(events().contains("ad_showed:7:7:200"));
    }

    @Test
    public void videoAskedBeforeTheConfigShowsExactlyOnce() throws Exception {
        AdUtil.loadAndShowVideo(9);
        play(700);
        List<String> videoEvents = new ArrayList<>();
        for (String event : events()) {
            // Keeps only the ad events with ad type 1; position 9 is never ":1:", and the codes
            // have three digits.
            if (event.startsWith("ad_") && event.contains(":1:")) {
                videoEvents.add(event);
            }
        }
        // The pending request and any preload together show the video only once.
        assertEquals(Arrays.asList("ad_showed:1:9:200", "ad_playend:1:9:200", "ad_award:1:9:200", "ad_closed:1:9:200"), videoEvents);
    }
}
