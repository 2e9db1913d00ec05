/*
 * Forwards gyroscope readings, the angular speed around the device x, y and z axes in rad/s, to
 * the JS side as onGyroscopeChange events. Start registers this object as a sensor listener, stop
 * unregisters it, and enable separately gates whether readings are sent. Events therefore flow
 * only while both listening and reportEnabled are true. Pausing unregisters without clearing
 * listening, and resuming re-registers with the stored sensor and delay.
 */
package com.syvonix.lib.applet.api.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class GyroscopeApi(private val host: Host) : BaseApi(host.activity), SensorEventListener {

    companion object {
        const val ON_GYROSCOPE_CHANGE = "onGyroscopeChange"

        private const val EVENT_START = "startGyroscope"
        private const val EVENT_STOP = "stopGyroscope"
        private const val EVENT_ENABLE = "enableGyroscope"
    }


    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Set by start and cleared by stop; onPause leaves it untouched so onResume can restore the
     * registration.
     */
    private var listening = false
    private var reportEnabled = false
    /**
     * Kept so that onResume re-registers at the rate chosen by the last start.
     */
    private var sensorDelay = SensorManager.SENSOR_DELAY_NORMAL


    override fun apis(): Array<String> {
        return arrayOf(EVENT_START, EVENT_STOP, EVENT_ENABLE)
    }

    /**
     * Events not listed in apis() are ignored and no callback is made.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            EVENT_START -> {
                startListening(event, param, callback)
            }
            EVENT_STOP -> {
                stopListening(event, param, callback)
            }
            EVENT_ENABLE -> {
                handleEnable(event, param, callback)
            }
        }
    }

    private fun handleEnable(event: String, param: JSONObject, callback: ICallback) {
        // A missing enable key reads as false and turns reporting off.
        reportEnabled = param.optBoolean("enable")
        callback.onSuccess(apiOk(event))
    }

    private fun startListening(event: String, param: JSONObject, callback: ICallback) {
        // A second start without a stop is rejected, so changing the interval requires stop
        // followed by start.
        if (listening) {
            callback.onFail(apiFail(event, "has enable, should stop pre operation"))
            return
        }

        if (sensorManager == null) {
            sensorManager =
                context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        }

        // The sensor is looked up once and cached; later starts reuse it.
        if (sensor == null) {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        }
        val intervalParam = param.optString("interval")
        // Only game and ui select faster rates; any other value or a missing key gives
        // SENSOR_DELAY_NORMAL.
        sensorDelay = when (intervalParam) {
            "game" -> SensorManager.SENSOR_DELAY_GAME
            "ui" -> SensorManager.SENSOR_DELAY_UI
            else -> SensorManager.SENSOR_DELAY_NORMAL
        }

        // The result of registerListener is not checked, so success is reported even if no
        // gyroscope or sensor manager was found.
        sensorManager?.registerListener(this, sensor, sensorDelay)
        listening = true
        callback.onSuccess(apiOk(event))
    }

    private fun stopListening(event: String, param: JSONObject, callback: ICallback) {
        if (!listening) {
            callback.onFail(apiFail(event, "fail to disable, not enable?"))
            return
        }
        sensorManager?.unregisterListener(this)
        listening = false
        callback.onSuccess(apiOk(event))
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!reportEnabled) {
            return
        }
        // Values are copied unchanged from event.values indices 0, 1 and 2, with no unit
        // conversion or smoothing.
        val resultJson = JSONObject()
        resultJson.put("x", event.values[0])
        resultJson.put("y", event.values[1])
        resultJson.put("z", event.values[2])
        host.sendToServiceJSBridge(ON_GYROSCOPE_CHANGE, resultJson.toString(), 0)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onPause() {
        // Unregistering here does not reset listening, which onResume relies on.
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (listening) {
            sensorManager?.registerListener(this, sensor, sensorDelay)
        }
    }

}
