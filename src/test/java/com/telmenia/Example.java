/*
 * Plays the game's side without asserting anything. It opens a receiver at the log URL that App's
 * JNI.init read from the SDK config, starts the Activity, calls each public AdUtil call in turn,
 * and advances the main looper after the calls that load. Everything it shows comes from the stub
 * SDKs' logs and its own printed lines.
 */
package com.telmenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: Robolectric starts the app (the manifest's Application, then the launcher
 * Activity), and this plays the game's part: it calls AdUtil's public calls once each. The game
 * stand-in logs each message it receives; each ad log line that reaches the config's log URL is
 * printed here. Run: mvn test -Dtest=Example -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void playTheGame() throws Exception {
        // Read before the Activity starts; by now App.onCreate has already set it from the SDK
        // config.
        URL logUrl = new URL(JNI.gLogUrl);
        // Binds the config's own host and port, unlike AdUtilTest, which takes a free port; if the
        // port is taken, create throws.
        HttpServer receiver = HttpServer.create(new InetSocketAddress(logUrl.getHost(), logUrl.getPort()), 0);
        receiver.createContext(logUrl.getPath(), exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The post's body is itself JSON text, so it is parsed twice to reach the event
                // line.
                JSONObject body = new JSONObject(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("body"));
                System.out.println("ad log <- " + body.getJSONArray("events").getString(0));
            } catch (Exception e) {
                // An unreadable post is printed instead of thrown, so one bad post does not stop
                // the run.
                System.out.println("ad log <- unreadable: " + e);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        AdUtil.loadAndShowSplash();
        AdUtil.loadAndShowBanner(7);
        // One second passes the stub's 500 ms config fetch, so the banner requested before the
        // config can show.
        play(1);
        System.out.println("getSdkId " + AdUtil.getSdkId() + ", getIsHasSdk(dyou) " + AdUtil.getIsHasSdk("dyou") + ", getSurportAdTypes " + AdUtil.getSurportAdTypes());
        AdUtil.setCustParams(3, 1001);
        AdUtil.loadAndShowVideo(1);
        play(1);
        AdUtil.loadAndShowInterstitial(3);
        play(1);
        AdUtil.loadAndShowInterstitialFull(5);
        play(1);
        AdUtil.loadAndShowNative(8, new JSONObject("{\"xScale\":0,\"yScale\":0.4,\"wScale\":1,\"hScale\":0.3}"));
        play(1);
        AdUtil.clearNative(8);
        AdUtil.setBannerVisible(false);
        AdUtil.setBannerVisible(true);
        AdUtil.clearBanner();
        AdUtil.showCPLAdList();
        AdUtil.loadNative();
        AdUtil.showNative(0, 0, 0, 1, 0.3);
        AdUtil.setNativeVisible(8, true);
        AdUtil.showVideo();
        AdUtil.clearVideo(1);
        AdUtil.clearAll();
        // Five seconds is more than the three a splash stays up in AdUtilTest.
        play(5);
        // Posts travel on NetUtil's worker in real time, which looper time does not advance, so a
        // real sleep lets them reach the receiver before it stops.
        Thread.sleep(1000); // the last ad logs are still on their way
        receiver.stop(0);
    }

    private static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
