/*
 * Builds the text frames sent over the app's channel. A JSONObject payload is wrapped in
 * MessageBody, converted to a JSONObject by a fresh ObjectMapper, and rendered as a string.
 */
package com.syvonix.lib.applet.channel.request

import com.syvonix.lib.applet.debugger.json.ObjectMapper
import com.syvonix.lib.applet.devtools.channel.remotedebug.MessageBody
import org.json.JSONObject

object ChannelRequestFactory {

    private fun toJson(message: Any): String {
        return ObjectMapper().convertValue(message, JSONObject::class.java).toString()
    }

    fun buildConnectChannelMessage(channelId: String): String {
        return toJson(
            MessageBody(
                JSONObject()
                    .put("action", "connectToChannel")
                    .put("channelId", channelId)
                    .put("type", "sdk")
            )
        )
    }
}
