/*
 * Exposes the accelerometer to applet JavaScript through three bridge events. Start registers the
 * sensor at a requested rate and installs a listener, enable toggles whether readings are
 * forwarded, and stop releases the sensor. Readings flow from AccelerometerHandler to the listener
 * set in listen, which negates each axis and sends an onAccelerometerChange message to the service
 * bridge. The host's pause, resume and destroy callbacks are passed on to the handler, so sensor
 * registration follows the page lifecycle.
 */
package com.syvonix.lib.applet.api.device

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class AccelerometerApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "InnerApi"
        private const val START_ACCELEROMETER = "startAccelerometer"
        private const val STOP_ACCELEROMETER = "stopAccelerometer"
        private const val ENABLE_ACCELEROMETER = "enableAccelerometer"
    }

    /**
     * Kept as a Lazy object rather than only a delegate so the lifecycle hooks can check
     * isInitialized and avoid building a handler just to pause or release it.
     */
    private val handlerLazy = lazy {
        AccelerometerHandler(host.activity)
    }

    private val accelerometerHandler by handlerLazy

    override fun apis(): Array<String> {
        return arrayOf(
            START_ACCELEROMETER,
            STOP_ACCELEROMETER,
            ENABLE_ACCELEROMETER
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "event: $event")
        when (event) {
            START_ACCELEROMETER -> {
                startAccelerometer(param, callback)
            }
            STOP_ACCELEROMETER -> {
                stopAccelerometer(callback)
            }
            ENABLE_ACCELEROMETER -> {
                enableAccelerometer(param)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handlerLazy.isInitialized()) {
            accelerometerHandler.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (handlerLazy.isInitialized()) {
            accelerometerHandler.suspend()
        }
    }

    override fun onResume() {
        super.onResume()
        if (handlerLazy.isInitialized()) {
            accelerometerHandler.resume()
        }
    }

    private fun startAccelerometer(param: JSONObject, callback: ICallback) {
        if (accelerometerHandler.isAvailable()) {
            // A missing interval comes back as an empty string, which setSensorDelay treats like
            // "normal"; "game" and "ui" choose faster rates.
            val interval = param.optString("interval")
            val sensorDelay = interval ?: "normal"
            accelerometerHandler.start(sensorDelay)
            // Starting does not turn on reporting, so the handler drops readings until
            // enableAccelerometer is called with enable true.
            listen()
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

    private fun stopAccelerometer(callback: ICallback) {
        // release clears the listener, so a later start must install it again through listen,
        // which startAccelerometer does.
        accelerometerHandler.release()
        callback.onSuccess(null)
    }

    private fun enableAccelerometer(param: JSONObject) {
        val enable = param.optBoolean("enable")
        accelerometerHandler.setReporting(enable)
    }

    fun listen() {
        accelerometerHandler.setListener(object : AccelerometerHandler.AccelerometerListener {
            override fun onAccelerometerChanged(x: Float, y: Float, z: Float) {
                val json = JSONObject()
                // The handler has already divided by 10, so a raw reading of 9.8 on x is sent as x
                // = -0.98.
                json.put("x", -x)
                json.put("y", -y)
                json.put("z", -z)
                host.sendToServiceJSBridge(
                    "onAccelerometerChange",
                    json.toString(), 0, null
                )
            }
        })
    }
}
