/*
 * Computes a compass heading from the accelerometer and the magnetic field sensor. While reporting
 * is on, it passes the heading in degrees, with a text accuracy label, to one CompassListener.
 * Each sensor event updates the stored gravity or geomagnetic vector, and the pair is turned into
 * a rotation matrix and then an azimuth. Suspend unregisters both sensors and remembers that a
 * registration existed, resume restores it, and release forgets it.
 */
package com.syvonix.lib.applet.api.device

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class CompassHandler(val activity: Activity) : SensorEventListener {

    val sensorManager: SensorManager? =
        activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    /**
     * Both start as zero vectors, and until each sensor has reported once the zero vector makes
     * getRotationMatrix return false, so no heading is sent.
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    /**
     * Holds the label from the latest onAccuracyChanged call of either sensor, and stays empty
     * until the first such call.
     */
    private var accuracy = ""

    private var listener: CompassListener? = null
    private var reporting = false

    private var suspended = false
    private var registered = false

    fun register() {
        sensorManager?.unregisterListener(this)
        sensorManager?.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManager?.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        suspended = false
        registered = true
    }

    fun suspend() {
        sensorManager?.unregisterListener(this)
        // Becomes true after suspending a registered handler, and stays true if suspend runs again
        // before resume.
        suspended = suspended || registered
        registered = false
    }

    fun release() {
        suspend()
        suspended = false
        listener = null
    }

    fun resume() {
        if (suspended) {
            register()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        this.accuracy = when (accuracy) {
            SensorManager.SENSOR_STATUS_NO_CONTACT -> "no-contact"
            SensorManager.SENSOR_STATUS_UNRELIABLE -> "unreliable"
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> "low"
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> "medium"
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> "high"
            else -> "unknow"
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Every event from either sensor recomputes a heading from the latest pair of readings and
        // reports it once a rotation matrix can be derived from them.
        if (reporting) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Cloned so the stored reading keeps its values apart from the event's own array.
                gravity = event.values.clone()
            } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values.clone()
            }

            val rotation = FloatArray(9)
            val orientation = FloatArray(3)

            if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return
            SensorManager.getOrientation(rotation, orientation)

            val direction = Math.toDegrees(normalizeAngle(orientation[0].toDouble()))
            listener?.onDirectionChanged(direction, accuracy)
        }
    }

    private fun normalizeAngle(value: Double): Double {
        // getOrientation gives the azimuth in radians from -π to π, and negative values are
        // shifted by 2π, so -π/2 becomes 3π/2 and is reported as 270 degrees.
        return if (value >= 0) value else Math.PI * 2 + value
    }

    fun isAvailable(): Boolean {
        return sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null &&
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
    }

    fun setReporting(reporting: Boolean) {
        this.reporting = reporting
    }

    fun setListener(listener: CompassListener) {
        this.listener = listener
    }

    interface CompassListener {
        fun onDirectionChanged(direction: Double, accuracy: String)
    }

}
