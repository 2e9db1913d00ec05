/*
 * Posts log lines to the log server as one JSON body of vid, playId and the lines, off the
 * caller's thread. The error-log store hands its full or flushed batches here with no video or
 * playback id, and those ids go out as empty strings. Each call makes one request, and a failure
 * is written to the Android log only, so that batch is lost.
 */
package com.easefun.polyvsdk.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the player's log lines of a video's playback to the log server, one request per call, on
 * its own thread; a failed send is only written to the Android log.
 */
class TorlevoLogSender {
    private static final String TAG = "TorlevoLogSender";
    private static final String LOG_URL = "https://api.service.example/v2/log/android";
    /**
     * One worker thread shared by every call, so requests run one at a time in the order sendLogs
     * was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TorlevoLogSender() {
    }

    static void sendLogs(final String vid, final String playId, List<String> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        // Copied before the hand-off, so later changes by the caller to its list don't change what
        // is sent.
        final List<String> lines = new ArrayList<>(logs);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    JSONObject body = new JSONObject();
                    // Null ids become empty strings so that both keys are always in the body.
                    body.put("vid", vid == null ? "" : vid);
                    body.put("playId", playId == null ? "" : playId);
                    body.put("logs", new JSONArray(lines));
                    byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
                    connection = (HttpURLConnection) new URL(LOG_URL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(10_000);
                    connection.setReadTimeout(10_000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(data);
                    out.close();
                    // Reading the response code waits for the server's answer; any status, error
                    // codes included, is only logged.
                    Log.i(TAG, "sendLogs " + connection.getResponseCode());
                } catch (Exception e) {
                    // Any failure (building the JSON, connecting, a timeout) ends here, and the
                    // lines are not sent again.
                    Log.e(TAG, "sendLogs failed: " + e);
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        });
    }
}
