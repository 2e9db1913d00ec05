package com.syvonix.lib.applet.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/** An API module whose calls also carry the applet's id (WebModule calls it that way). */
abstract class AppletApi(context: Context) : BaseApi(context) {

    abstract fun invoke(appId: String, event: String, params: JSONObject, callback: ICallback)

    /** A call that came without an applet id. */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        invoke("", event, param, callback)
    }
}
