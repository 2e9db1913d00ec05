// Stand-in for the live-class SDK's playback-room entry (the SDK and its media engine are not
// here): checks what it is given, reports errors through the callback, records the room or the
// local files opened and opens the playback room screen stand-in.
package com.baijiayun.videoplayer.ui;

import android.content.Context;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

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
        currentRoomId = roomId;
        currentLocalVideo = null;
        context.startActivity(PBRoomActivity.intentFor(context, roomId, null));
    }

    public static synchronized void enterLocalPBRoom(Context context, DownloadModel video, DownloadModel signal,
                                                     VideoPlayerConfig config) {
        if (!video.getTargetFile().exists()) {
            throw new IllegalArgumentException("recording not found: " + video.getTargetFile());
        }
        currentLocalVideo = video;
        currentRoomId = String.valueOf(video.videoId);
        context.startActivity(PBRoomActivity.intentFor(context, currentRoomId, video.getTargetFile()));
    }

    public static synchronized String getCurrentRoomId() {
        return currentRoomId;
    }

    public static synchronized DownloadModel getCurrentLocalVideo() {
        return currentLocalVideo;
    }
}
