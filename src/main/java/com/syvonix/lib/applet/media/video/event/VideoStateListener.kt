/*
 * Maps numeric player states to page events, adds the player id and publishes them on the shared
 * channel; states not listed publish nothing.
 */
package com.syvonix.lib.applet.media.video.event

import com.syvonix.lib.applet.media.video.listener.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * VideoStateListener.kt - 监听播放状态
 */
class VideoStateListener(private val eventEmitter: PageCore) : VideoPlayer.StateChangeListener {

    override fun onStateChanged(player: VideoPlayer, state: Int) {
        val type = when (state) {
            // State 2 sends two events in order: onVideoWaiting through
            // VideoInfoListener.sendWaiting, then onVideoPreloadedMetaData.
            2 -> {
                VideoInfoListener.sendWaiting(eventEmitter, player)
                JSONObject().put("eventName", "onVideoPreloadedMetaData")
            }
            // Duration divided by 1000f gives seconds as a float, for example 90500 becomes 90.5.
            3 ->
                JSONObject().put("eventName", "onVideoLoadedMetaData")
                        .put("width", player.videoWidth)
                        .put("height", player.videoHeight)
                        .put("duration", player.duration / 1000f)
            4 -> JSONObject().put("eventName", "onVideoPlay")
            // States 5 and 6 both report onVideoPause, so the page cannot tell them apart.
            5, 6 -> JSONObject().put("eventName", "onVideoPause")
            7 -> JSONObject().put("eventName", "onVideoEnded")
            else -> null
        }
        // The player id is added once here for every branch instead of inside each one.
        type?.let {
            it.put("videoPlayerId", player.playerId)
            eventEmitter.publish("custom_event_onVideoEvent", it.toString())
        }
    }
}
