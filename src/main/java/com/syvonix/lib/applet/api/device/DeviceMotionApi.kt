/*
 * Turns the rotation-vector sensor into alpha, beta and gamma angles in degrees and pushes them to
 * the JS side as onDeviceMotionChange events. Three bridge calls drive it: start registers this
 * object as a sensor listener, stop unregisters it, and enable toggles whether readings are
 * forwarded at all. Data therefore flows only while both listening and reportEnabled are true. The
 * listening flag survives onPause, which unregisters, so that onResume can re-register with the
 * same sensor and delay.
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

class DeviceMotionApi(private val host: Host) : BaseApi(host.activity), SensorEventListener {

    companion object {
        const val ON_DEVICE_MOTION_CHANGE = "onDeviceMotionChange"

        private const val EVENT_ENABLE = "enableDeviceMotion"
        private const val EVENT_START = "startDeviceMotionListening"
        private const val EVENT_STOP = "stopDeviceMotionListening"
    }

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * True between a successful start and a stop; onPause does not clear it, which is how onResume
     * knows to re-register.
     */
    private var listening = false
    /**
     * Set only by the enable call and independent of listening; onSensorChanged drops every
     * reading while it is false.
     */
    private var reportEnabled = false
    private var sensorDelay = SensorManager.SENSOR_DELAY_NORMAL

    /**
     * Reused buffers for each reading, a 3x3 rotation matrix and azimuth, pitch, roll in radians,
     * so no arrays are allocated per event.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)


    override fun apis(): Array<String> {
        return arrayOf(EVENT_ENABLE, EVENT_START, EVENT_STOP)
    }

    /**
     * Events not listed in apis() fall through the when with no callback at all.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            EVENT_START -> {
                startListening(event, param, callback)
            }
            EVENT_ENABLE -> {
                handleEnable(event, param, callback)
            }
            EVENT_STOP -> {
                stopListening(event, param, callback)
            }
        }
    }

    private fun handleEnable(event: String, param: JSONObject, callback: ICallback) {
        // optBoolean yields false when the key is missing, so a call without enable turns
        // reporting off.
        reportEnabled = param.optBoolean("enable")
        callback.onSuccess(apiOk(event))
    }

    private fun startListening(event: String, param: JSONObject, callback: ICallback) {
        // A second start without a stop is rejected, so the delay of a running registration can
        // only change through stop followed by start.
        if (listening) {
            callback.onFail(apiFail(event, "has enable, should stop pre operation"))
            return
        }

        if (sensorManager == null) {
            sensorManager =
                context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        }

        if (sensor == null) {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        }
        val intervalParam = param.optString("interval")
        // Only game and ui map to faster rates; any other value or a missing key falls back to
        // SENSOR_DELAY_NORMAL.
        sensorDelay = when (intervalParam) {
            "game" -> SensorManager.SENSOR_DELAY_GAME
            "ui" -> SensorManager.SENSOR_DELAY_UI
            else -> SensorManager.SENSOR_DELAY_NORMAL
        }

        // The result of registerListener is not checked, so success is reported even when no
        // sensor manager or rotation-vector sensor was found.
        sensorManager?.registerListener(this, sensor, sensorDelay)
        listening = true
        callback.onSuccess(apiOk(event))
    }

    private fun stopListening(event: String, param: JSONObject, callback: ICallback) {
        if (!listening) {
            callback.onFail(apiFail(event, "fail to disable, not enable?"))
            return
        }
        // unregisterListener(this) removes this listener from every sensor it was registered on.
        sensorManager?.unregisterListener(this)
        listening = false
        callback.onSuccess(apiOk(event))
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!reportEnabled) {
            return
        }
        val values = event.values
        // Rotation vector to matrix, then matrix to azimuth, pitch and roll in radians, which
        // getOrientation writes into orientation in that order.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        var alpha = Math.toDegrees(orientation[0].toDouble())
        var beta = Math.toDegrees(orientation[1].toDouble())
        var gamma = Math.toDegrees(orientation[2].toDouble())
        // 收敛到-180~180
        if (alpha < 0) {
            // Azimuth is shifted into 0 to 360 rather than centred, so an azimuth of -90 degrees
            // becomes alpha 270.
            alpha += 360
        }
        if (beta >= 180) {
            beta -= 360
        } else if (beta < -180) {
            beta += 360
        }
        if (gamma >= 180) {
            gamma -= 360
        } else if (gamma < -180) {
            gamma += 360
        }
        // Roll is reported with its sign flipped, so a roll of 30 degrees becomes gamma -30.
        gamma *= -1
        val resultJson = JSONObject()
        resultJson.put("alpha", alpha)
        resultJson.put("beta", beta)
        resultJson.put("gamma", gamma)
        // Each reading is sent as a JSON string holding alpha, beta and gamma in degrees.
        host.sendToServiceJSBridge(ON_DEVICE_MOTION_CHANGE, resultJson.toString(), 0)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Unregisters while paused but leaves listening set, so delivery stops without losing the
     * started state.
     */
    override fun onPause() {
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
