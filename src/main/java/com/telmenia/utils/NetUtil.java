/*
 * Sends fire-and-forget JSON POSTs. Each call only queues a task and returns at once. The single
 * worker thread runs the tasks one at a time in call order, so a post starts only after the one
 * before it has its response or its error. The outcome reaches only the log, never the caller.
 */
package com.telmenia.utils;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetUtil {
    private static final String TAG = "NetUtil";
    /**
     * Used for both connecting and reading, so a receiver that does not answer holds up the queue
     * for about ten seconds per phase before the post is logged as failed.
     */
    private static final int TIMEOUT_MS = 10000;
    // Android forbids network on the UI thread; one worker keeps the posts in order.
    private static final ExecutorService gNetThread = Executors.newSingleThreadExecutor();

    /**
     * POSTs the JSON body to url off the UI thread and logs the response code or the error.
     */
    public static void httpPost(String url, String body) {
        gNetThread.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    // Without output enabled, getOutputStream would refuse to give a body stream.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // Closing the stream finishes the request body before getResponseCode sends it
                    // and waits for the reply.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode blocks until the server answers, which is what makes later
                    // posts wait for this one.
                    Log.i(TAG, "POST " + url + " -> " + conn.getResponseCode());
                } catch (IOException e) {
                    Log.e(TAG, "POST " + url + " failed: " + e);
                } finally {
                    if (conn != null) {
                        // Runs on failure too, so every attempt releases its connection.
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
