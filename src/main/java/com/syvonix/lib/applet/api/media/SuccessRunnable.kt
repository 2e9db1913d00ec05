/*
 * Runnable that hands the stored JSON object to the callback's onSuccess when run.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

internal class SuccessRunnable(private val callback: ICallback, private val obj: JSONObject) : Runnable {
    override fun run() {
        callback.onSuccess(obj)
    }
}
