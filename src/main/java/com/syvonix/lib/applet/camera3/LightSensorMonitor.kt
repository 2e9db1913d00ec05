/*
 * Takes one light reading at a time. register keeps the listener through a weak reference and
 * subscribes to the default light sensor. The first sensor event reports its lux value, and
 * whether that value is at or below threshold, to that listener. It then clears the reference and
 * unregisters itself.
 */
package com.syvonix.lib.applet.camera3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.lang.ref.WeakReference

internal class LightSensorMonitor(context: Context, val threshold: Int) {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

    interface LightListener {
        fun onLightChanged(isLow: Boolean, lux: Float)
    }

    /**
     * Held weakly so this monitor does not keep the listener alive; cleared once a reading has
     * been delivered.
     */
    private var managerRef: WeakReference<LightListener>? = null

    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event ?: return
            var lux = event.values.first()
            // The first value of a light event is the lux. isLow uses <=, so with threshold 10 a
            // reading of 10.0 counts as low.
            managerRef?.let { ref ->
                ref.get()?.onLightChanged(lux <= threshold, lux)
                ref.clear()
            }
            // Unregistering after one event makes each register call a single reading; reading
            // again needs another register call.
            sensorManager.unregisterListener(this)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

    /**
     * 单次调用
     */
    fun register(listener: LightListener) {
        // Replaces any earlier listener, so only the most recent caller of register is notified.
        managerRef = WeakReference(listener)
        // 采样周期 10000 微秒
        sensorManager.registerListener(this.listener, lightSensor, 10000)
    }

}
