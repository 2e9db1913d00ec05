/*
 * Reports a finished seek to the page as onVideoSeeked, with the player's position read after the
 * seek completes.
 */
package com.syvonix.lib.applet.media.video.event

import com.syvonix.lib.applet.media.video.listener.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * VideoSeekListener.kt - 监听视频进度
 */
class VideoSeekListener(private val eventEmitter: PageCore) : VideoPlayer.SeekCompleteListener {
    override fun onSeeked(player: VideoPlayer) {
        // currentPosition is divided by 1000.0 to get fractional seconds, for example 12345
        // becomes 12.345.
        val event = JSONObject()
                .put("eventName", "onVideoSeeked")
                .put("videoPlayerId", player.playerId)
                .put("position", player.currentPosition / 1000.0)
        eventEmitter.publish("custom_event_onVideoEvent", event.toString())
    }
}
