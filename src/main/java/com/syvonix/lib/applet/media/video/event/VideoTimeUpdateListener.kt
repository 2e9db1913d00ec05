/*
 * Throttles playback progress callbacks into onVideoTimeUpdate events, at most one per 250 ms,
 * with position and duration converted to seconds.
 */
package com.syvonix.lib.applet.media.video.event

import com.syvonix.lib.applet.media.video.listener.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * VideoTimeUpdateListener.kt - 监听播放时间
 */
class VideoTimeUpdateListener(private val eventEmitter: PageCore) : VideoPlayer.ProgressListener {

    // 上次更新时间，间隔不能小于 250ms
    private var lastUpdateTime: Long = 0

    override fun onProgress(player: VideoPlayer, position: Int, duration: Int) {
        // Zero or negative positions are dropped, so no update goes out until playback has moved.
        if (position <= 0) return
        val time = System.currentTimeMillis()
        // Wall-clock throttle: calls at 1000, 1100 and 1300 ms send the first and third and drop
        // the second (100 < 250); the state is per instance, so players sharing one listener share
        // the limit.
        if (time - lastUpdateTime < 250) return
        lastUpdateTime = time
        val event = JSONObject()
            .put("eventName", "onVideoTimeUpdate")
            .put("duration", duration / 1000f)
            .put("currentTime", position / 1000f)
            .put("videoPlayerId", player.playerId)
        eventEmitter.publish("custom_event_onVideoEvent", event.toString())
    }

    companion object
}
