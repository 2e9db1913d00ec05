/*
 * Wraps the platform accelerometer for AccelerometerApi by registering itself as the sensor
 * listener, scaling each reading and handing it to one AccelerometerListener while reporting is
 * on. The registered and suspended flags let a pause unregister the sensor and a later resume
 * register it again at the same rate. Release stops it until register is called again.
 */
package com.syvonix.lib.applet.api.device

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class AccelerometerHandler(val activity: Activity) : SensorEventListener {

    companion object {
        /**
         * These rate codes are passed unchanged to registerListener as its rate argument.
         */
        private const val SENSOR_DELAY_NORMAL = 3
        private const val SENSOR_DELAY_UI = 2
        private const val SENSOR_DELAY_GAME = 1
    }

    private val sensorManager: SensorManager? =
        activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    private var listener: AccelerometerListener? = null
    private var reporting = false
    private var sensorDelay = SENSOR_DELAY_NORMAL
    private var suspended = false
    private var registered = false

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {

        if (reporting) {
            // Missing components default to 0, and every axis is divided by 10 before it reaches
            // the listener, so 9.8 becomes 0.98.
            val x = event.values?.getOrNull(0) ?: 0f
            val y = event.values?.getOrNull(1) ?: 0f
            val z = event.values?.getOrNull(2) ?: 0f
            listener?.onAccelerometerChanged(x / 10, y / 10, z / 10)
        }

    }

    fun isAvailable(): Boolean {
        return sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
    }

    fun setSensorDelay(delay: String) {
        sensorDelay = when (delay) {
            "game" -> {
                SENSOR_DELAY_GAME
            }
            "ui" -> {
                SENSOR_DELAY_UI
            }
            "normal" -> {
                SENSOR_DELAY_NORMAL
            }
            else -> {
                SENSOR_DELAY_NORMAL
            }
        }
    }

    fun start(delay: String) {
        setSensorDelay(delay)
        register()
    }

    fun register() {
        // Unregistering first keeps a repeated start from leaving a second registration in place,
        // and lets a new rate take effect.
        sensorManager?.unregisterListener(this)
        sensorManager?.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            sensorDelay
        )
        suspended = false
        registered = true
    }

    fun setReporting(reporting: Boolean) {
        this.reporting = reporting
    }

    fun setListener(listener: AccelerometerListener) {
        this.listener = listener
    }

    fun suspend() {
        sensorManager?.unregisterListener(this)
        // Keeps suspended true across repeated pauses: a pause after register gives true, a second
        // pause keeps it true, and a pause on a handler that was never registered leaves it false.
        suspended = suspended || registered
        registered = false
    }

    fun release() {
        suspend()
        suspended = false
        listener = null
    }

    /**
     * Re-registers only after suspending a registered handler, so a handler that was never started
     * or was released stays idle.
     */
    fun resume() {
        if (suspended) {
            register()
        }
    }

    interface AccelerometerListener {
        fun onAccelerometerChanged(x: Float, y: Float, z: Float)
    }

}
