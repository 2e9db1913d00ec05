package com.syvonix.lib.applet.devtools.channel.remotedebug

import org.json.JSONObject

/** A frame to the remote debug server carrying [data] (a channel request). */
class MessageBody(val data: JSONObject)
