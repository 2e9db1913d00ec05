package com.syvonix.lib.applet.debugger.remote.protocol

import org.json.JSONObject

/** The frame that registers this side on the debug server's channel. */
object SocketPathBuilder {
    fun build(channelId: String): String =
        JSONObject().put("type", 1).put("data", JSONObject().put("channelId", channelId)).toString()
}
