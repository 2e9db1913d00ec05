/*
 * Answers the single authorize event by reporting success with no data right away, without reading
 * param; invoke ignores any other event name.
 */
package com.syvonix.lib.applet.api.applet

import android.app.Activity
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class AuthorizeApi(mActivity: Activity) : BaseApi(mActivity) {
    override fun apis(): Array<String> {
        return arrayOf("authorize")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "authorize" -> authorize(param, callback)
        }
    }

    private fun authorize(param: JSONObject, callback: ICallback) {
        callback.onSuccess(null)
    }

}
