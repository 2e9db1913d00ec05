// Stand-in for the live-class SDK's playback-room entry (the SDK and its media engine are not
// here): checks what it is given, asks the playback server (the server stand-in on this machine,
// see DownloadManager.playbackServer) for the room's playback with the address's token, reports
// errors through the callback, records the room or the local files opened and opens the playback
// room screen stand-in.
package com.baijiayun.videoplayer.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PBRoomUI {
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    private static String currentRoomId;
    private static DownloadModel currentLocalVideo;

    public static synchronized void enterPBRoom(Context context, String roomId, String roomToken, String sessionId,
                                                VideoPlayerConfig config, OnEnterPBRoomFailedListener listener) {
        try {
            Long.parseLong(roomId);
        } catch (NumberFormatException e) {
            listener.onEnterPBRoomFailed("invalid room id " + roomId);
            return;
        }
        if (roomToken == null || roomToken.isEmpty()) {
            listener.onEnterPBRoomFailed("invalid room token");
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            String base = DownloadManager.playbackServer().replaceAll("/+$", "") + "/playback/" + roomId;
            String query;
            try {
                query = "?session_id=" + URLEncoder.encode(sessionId, "UTF-8")
                        + "&token=" + URLEncoder.encode(roomToken, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            String failure;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + "/info" + query).openConnection();
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                JSONObject body = new JSONObject(read(in));
                connection.disconnect();
                if (status == 200 && body.optInt("code", -1) == 0) {
                    JSONObject data = body.getJSONObject("data");
                    int duration = data.optInt("duration", -1);
                    main.post(() -> {
                        synchronized (PBRoomUI.class) {
                            currentRoomId = roomId;
                            currentLocalVideo = null;
                        }
                        app.startActivity(PBRoomActivity.intentForRoom(app, roomId,
                                base + "/video" + query, base + "/signal" + query, duration));
                    });
                    return;
                }
                failure = body.optString("msg", "playback room " + roomId + ": " + status);
            } catch (Exception e) {
                failure = "playback room " + roomId + ": " + e.getMessage();
            }
            String msg = failure;
            main.post(() -> listener.onEnterPBRoomFailed(msg));
        }, "pb-room-" + roomId).start();
    }

    public static synchronized void enterLocalPBRoom(Context context, DownloadModel video, DownloadModel signal,
                                                     VideoPlayerConfig config) {
        if (!video.getTargetFile().exists()) {
            throw new IllegalArgumentException("recording not found: " + video.getTargetFile());
        }
        currentLocalVideo = video;
        currentRoomId = String.valueOf(video.videoId);
        context.startActivity(PBRoomActivity.intentFor(context, currentRoomId, video.getTargetFile(),
                signal != null && signal.getTargetFile().exists() ? signal.getTargetFile() : null));
    }

    public static synchronized String getCurrentRoomId() {
        return currentRoomId;
    }

    public static synchronized DownloadModel getCurrentLocalVideo() {
        return currentLocalVideo;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
