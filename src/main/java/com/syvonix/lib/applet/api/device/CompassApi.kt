/*
 * Exposes a compass heading to applet JavaScript. startCompass registers the accelerometer and
 * magnetometer through CompassHandler and installs a listener, enableCompass switches forwarding
 * on or off, and stopCompass releases both sensors. Each heading reaches the listener from listen
 * and is sent to the service bridge as onCompassChange, with the direction in degrees and an
 * accuracy label. Pause, resume and destroy are passed to the handler only when it already exists.
 */
package com.syvonix.lib.applet.api.device

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class CompassApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "InnerApi"
        private const val START_COMPASS = "startCompass"
        private const val STOP_COMPASS = "stopCompass"
        private const val ENABLE_COMPASS = "enableCompass"
    }

    /**
     * Kept as a separate Lazy object so isInitialized can be checked, and the lifecycle hooks
     * never build a handler just to pause or release it.
     */
    private val handlerLazy = lazy {
        CompassHandler(host.activity)
    }

    private val compassHandler by handlerLazy

    override fun apis(): Array<String> {
        return arrayOf(
            START_COMPASS,
            STOP_COMPASS,
            ENABLE_COMPASS
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "event: $event")
        when (event) {
            START_COMPASS -> {
                startCompass(callback)
            }
            STOP_COMPASS -> {
                stopCompass(callback)
            }
            ENABLE_COMPASS -> {
                enableCompass(param)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handlerLazy.isInitialized()) {
            compassHandler.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (handlerLazy.isInitialized()) {
            compassHandler.suspend()
        }
    }

    override fun onResume() {
        super.onResume()
        if (handlerLazy.isInitialized()) {
            compassHandler.resume()
        }
    }

    private fun startCompass(callback: ICallback) {
        // Both sensors must exist; registering alone sends nothing until enableCompass is called
        // with enable true, since reporting starts off.
        if (compassHandler.isAvailable()) {
            compassHandler.register()
            listen()
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

    private fun stopCompass(callback: ICallback) {
        // Clears the listener, so the next startCompass installs a fresh one through listen.
        compassHandler.release()
        callback.onSuccess(null)
    }

    private fun enableCompass(param: JSONObject) {
        val enable = param.optBoolean("enable")
        compassHandler.setReporting(enable)
    }

    private fun listen() {
        compassHandler.setListener(object : CompassHandler.CompassListener {
            override fun onDirectionChanged(direction: Double, accuracy: String) {
                val json = JSONObject()
                json.put("direction", direction)
                json.put("accuracy", accuracy)
                host.sendToServiceJSBridge("onCompassChange", json.toString(), 0)
            }
        })
    }
}
