/*
 * Passes the JSON result to callback.onSuccess without changing it.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class SuccessHandler(private val callback: ICallback) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) = callback.onSuccess(result)
}
