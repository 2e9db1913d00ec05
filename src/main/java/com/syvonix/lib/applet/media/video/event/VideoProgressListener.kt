/*
 * Relays buffering progress to the page as onVideoProgress events, one per player callback with no
 * throttling, carrying the player id and the percentage exactly as the player reports it.
 */
package com.syvonix.lib.applet.media.video.event

import com.syvonix.lib.applet.media.video.listener.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * VideoProgressListener.kt - 监听视频缓冲
 */
class VideoProgressListener(private val eventEmitter: PageCore) : VideoPlayer.BufferingListener {
    override fun onBufferUpdate(player: VideoPlayer, percent: Int) {
        val event = JSONObject()
                .put("eventName", "onVideoProgress")
                .put("videoPlayerId", player.playerId)
                .put("buffered", percent) // 已缓冲的百分比
        eventEmitter.publish("custom_event_onVideoEvent", event.toString())
    }

    companion object
}
