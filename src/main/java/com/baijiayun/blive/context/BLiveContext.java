/*
 * Declares the room-level context behind the SDK. It holds the live parameters and exposes the
 * room server and web API service. It also runs server-side mixing and mixed-stream playback, and
 * builds task queues for room work.
 */
package com.baijiayun.blive.context;

import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.RoomServer;
import com.baijiayun.blive.player.BLiveView;
import com.baijiayun.blive.utils.SDKTaskQueue;

import org.jetbrains.annotations.NotNull;

public interface BLiveContext {
    void setLiveParams(@NotNull BLiveDef.BLiveParams params);

    BLiveDef.BLiveParams getLiveParams();

    RoomServer getRoomServer();

    ApiService getWebServer();

    void destroy();

    boolean isJoinWebRTCRoom();

    // 使用服务器接口合流接口
    void startMixTranscode(@NotNull BLiveDef.MixStreamParams params);

    void stopMixTranscode(String taskId);

    /**
     * Takes hasAudio and hasVideo flags, where BLive.playMixStream takes muteAudio and muteVideo.
     */
    void playMixStream(BLiveView view, String token, String mixStreamId, boolean hasAudio, boolean hasVideo);

    void stopMixStream(String uh, String mixStreamId);

    void setBLiveListener(BLiveListener listener);

    SDKTaskQueue createRoomTaskQueue(SDKTaskQueue.BTaskQueueListener listener);
}
