/*
 * Turns accelerometer readings into a screen rotation of 0, 90, 180 or 270 and reports it, plus a
 * portrait-lock request, through a service call. The constructor looks up both sensors and
 * subscribes SensorToggleCallback only if the sensor manager and both sensors exist. That callback
 * registers or unregisters this listener, so readings flow only after the service enables them.
 * Each accelerometer event launches getOrientation on the owned coroutine scope. unsubscribeAll
 * stops the sensors, the service subscription and that scope.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.provider.Settings
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 屏幕旋转传感器逻辑控制

class SensorOrientationController(mContext: BaseActivity) : SensorEventListener, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainImmediateScope()

    private val activity: BaseActivity = mContext
    internal var sensorManager: SensorManager? = null
    internal var magnetometer: Sensor? = null
    internal var accelerometer: Sensor? = null

    private val rotationMatrix = FloatArray(9)
    private var geomagnetic = FloatArray(3);
    /**
     * Stays -1 until the first decisive reading, so the first rotation found is always reported.
     */
    private var lastRotation = -1;
    private var skipCount = 0


    private var service: Service? = null
    internal var enabled = false;
    private var stableCount = 0

    init {
        sensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        subscribeService()
    }

    private fun subscribeService() {
        if (sensorManager != null && magnetometer != null && accelerometer != null) {
            service = ModuleRuntime.app.getService(7)
            service?.subscribe(0, SensorToggleCallback(this@SensorOrientationController))
            return
        }
        LogTag.DEFAULT
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?: return
        when (event.sensor?.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                // Latest magnetic reading, used together with the next accelerometer sample.
                geomagnetic = event.values;
            }
            Sensor.TYPE_ACCELEROMETER -> {
                launch {
                    getOrientation(event.values);
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }

    fun unsubscribeAll() {
        sensorManager?.unregisterListener(this)
        service?.unsubscribeAll()
        cancel()
    }

    private suspend fun getOrientation(fs: FloatArray) {
        // Processes one accelerometer sample in eleven: ten calls only bump skipCount, and the
        // eleventh resets it and continues.
        if (skipCount < 10) {
            skipCount++;
            return;
        } else {
            skipCount = 0
        }
        SensorManager.getRotationMatrix(rotationMatrix, null, fs, geomagnetic);
        val x = fs[0] * 0.1;
        val y = fs[1] * 0.1;

        var rotation = lastRotation;
        // Positive when the device tilts more along y than along x. For example, fs of 0.5 and 9.8
        // gives x 0.05, y 0.98, thre 0.93 and rotation 0; the swapped values give thre -0.93 and
        // rotation 90. Between -0.15 and 0.15 the last rotation is kept.
        val thre = abs(y) - abs(x);

        if (thre >= 0.15) {
            rotation = if (y < 0) 180 else 0
        } else if (thre <= -0.15) {
            rotation = if (x < 0) 270 else 90
        }

        // A strongly sideways tilt; it is ignored when system auto-rotate is on or the activity
        // requests landscape.
        var portraitRotation = thre < -0.4;

        val autoRotateOn =
            Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
            ) == 1
        if (autoRotateOn) {
            portraitRotation = false
        } else if (withContext(Dispatchers.Default) { activity.getRequestedOrientation() } == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            portraitRotation = false
        }
        if (portraitRotation) {
            // Sends PortraitLock once, on the fourth consecutive processed sideways sample. The
            // count then stays at 4 until a non-sideways sample resets it.
            if (stableCount < 3) {
                stableCount++
            } else if (stableCount == 3) {
                val p = Variant.ofMap().apply {
                    set("PortraitLock", true)
                }
                service?.call(0, p)
                stableCount++
            }
        } else {
            stableCount = 0
        }

        // Reports only changes, so a steady orientation sends nothing.
        if (lastRotation != rotation) {
            val p = Variant.ofMap().apply {
                set("rotation", rotation)
            }
            LogTag.DEFAULT
            lastRotation = rotation

            service?.call(0, p)
        }
    }
}
