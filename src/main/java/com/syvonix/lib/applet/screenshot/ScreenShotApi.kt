/*
 * Lets an applet switch screen capture of its activity window on or off through the
 * setVisualEffectOnCapture API. invoke routes that event to setVisualEffect. setVisualEffect
 * validates the visualEffect value, checks that screenshot control is allowed, and then sets or
 * clears FLAG_SECURE on the host activity's window.
 */
package com.syvonix.lib.applet.screenshot

import android.app.Activity
import android.view.WindowManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.client.FinAppConfigPriority
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class ScreenShotApi(private val host: Host) : BaseApi(host.activity) {

    private companion object {
        const val API_SET_VISUAL_EFFECT_ON_CAPTURE = "setVisualEffectOnCapture"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_SET_VISUAL_EFFECT_ON_CAPTURE
        )
    }

    /**
     * Events not listed in apis() fall through without calling the callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_SET_VISUAL_EFFECT_ON_CAPTURE -> setVisualEffect(event, param, callback)
        }
    }

    private fun setVisualEffect(event: String, obj: JSONObject, callback: ICallback) {
        // A missing key yields a value that is neither none nor hidden, so the request is rejected
        // as invalid request data.
        val visualEffect = obj.optString("visualEffect")
        if (visualEffect != "none" && visualEffect != "hidden") {
            callback.onFail(apiFail(event, "invalid request data"))
            return
        }
        // Allowed when the priority is APPLET_FILE or the app config enables screenshots; the call
        // is rejected only when neither holds.
        if (host.finAppConfig.screenShotPriority != FinAppConfigPriority.APPLET_FILE && !host.appConfig.enableScreenShot) {
            callback.onFail(apiFail(event, "invalid request"))
            return
        }

        // If the context is not an Activity, the method returns without invoking the callback.
        val act = context as? Activity ?: return
        when (visualEffect) {
            "none" -> {
                act.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                callback.onSuccess(apiOk(event))
            }
            "hidden" -> {
                // FLAG_SECURE keeps the window out of screenshots and screen recordings; clearing
                // it in the none branch lifts that.
                act.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                callback.onSuccess(apiOk(event))
            }
            else -> {}
        }
    }
}
