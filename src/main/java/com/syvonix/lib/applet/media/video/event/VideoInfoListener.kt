/*
 * Watches player info callbacks and reports buffering starts to the page as onVideoWaiting events;
 * the shared sendWaiting helper is also called by VideoStateListener when the player enters state
 * 2.
 */
package com.syvonix.lib.applet.media.video.event

import android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START
import com.syvonix.lib.applet.media.video.listener.VideoPlayer
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * VideoInfoListener.kt - 监听视频加载
 */
class VideoInfoListener(private val eventEmitter: PageCore) : VideoPlayer.InfoListener {
    override fun onInfo(player: VideoPlayer, msg: Int, extra: Int) {
        FLog.d("EventInfoListener", "onInfo what: $msg, extra: $extra")
        // Only MEDIA_INFO_BUFFERING_START produces an event; every other info code is just logged
        // above.
        when (msg) {
            // 媒体数据由于不足无法播放,这个时候需要边缓冲边播放
            MEDIA_INFO_BUFFERING_START -> {
                sendWaiting(eventEmitter, player)
            }
            else -> {
                // 其余信息不处理
            }
        }
    }

    companion object {
        /**
         * The emitter is nullable so callers can pass one they may not have; with null the JSON is
         * built but nothing is published.
         */
        fun sendWaiting(eventEmitter: PageCore?, player: VideoPlayer) {
            val event = JSONObject().put("eventName", "onVideoWaiting")
            event.put("videoPlayerId", player.playerId)
            eventEmitter?.publish("custom_event_onVideoEvent", event.toString())
        }
    }
}
