/*
 * Forwards control-bar show/hide changes to the page: each toggle becomes an onVideoControlsToggle
 * JSON event carrying the id from getPlayerIdOrPage() and the show flag.
 */
package com.syvonix.lib.applet.media.video.event

import com.syvonix.lib.applet.media.video.ControlBar
import com.syvonix.lib.applet.media.video.listener.PlayerContext
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * ControlsToggleListener.kt - 监听控制条显隐事件
 */
class ControlsToggleListener(private val eventEmitter: PageCore) : ControlBar.OnControlsToggleListener {

    override fun onControlsToggle(context: PlayerContext, show: Boolean) {
        val event = JSONObject()
            .put("eventName", "onVideoControlsToggle")
            .put("videoPlayerId", context.getPlayerIdOrPage())
            .put("show", show)
        // Every listener in this package publishes on this same channel, so the page tells events
        // apart only by eventName.
        eventEmitter.publish("custom_event_onVideoEvent", event.toString())
    }
}
