/*
 * Turns player errors into an onVideoError JSON event for the page, carrying the player id and
 * message.
 */
package com.syvonix.lib.applet.media.video.event

import com.syvonix.lib.applet.media.video.listener.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * VideoErrorListener.kt - 监听出错信息
 */
class VideoErrorListener(private val eventEmitter: PageCore) : VideoPlayer.ErrorListener {
    /**
     * The what and extra codes are not sent and only msg reaches the page; a null msg makes
     * JSONObject.put drop the errMsg key, so the event may lack it.
     */
    override fun onError(player: VideoPlayer, what: Int, extra: Int, msg: String?) {
        val event = JSONObject()
                .put("eventName", "onVideoError")
                .put("videoPlayerId", player.playerId)
                .put("errMsg", msg)
        eventEmitter.publish("custom_event_onVideoEvent", event.toString())
    }
}
