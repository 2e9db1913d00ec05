/*
 * Drives a proximity screen-off wake lock from two sensor streams. Accelerometer events go to
 * ProximityListener, which sets near from the acceleration magnitude, and proximity events go to
 * LightListener, which sets handleLight from the distance reading. setListening(true) registers
 * both listeners and a screen broadcast receiver, and setListening(false) removes them and
 * releases the lock. The listeners and receiver share state only through the outer fields, and
 * every acquire or release goes through the synchronized updateWakeLock. The context is held
 * weakly and read through get() each time it is needed.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.PowerManager
import com.tencent.wemeet.sdk.security.DeviceModel
import java.lang.ref.WeakReference

/**
 * 传感器监听
 */
class SensorHelper(context: Context) {

    companion object {
        // 三星机型检测结果，-1 表示尚未检测
        private var samsungCheckResult = -1
        /**
         * Models on which updateWakeLock never touches the lock; a model only counts when the
         * manufacturer is also samsung, and both are compared case-insensitively.
         */
        private val samsungModels = listOf("GT-I9200", "GT-I8262D", "SM-N9008")
    }

    /**
     * Written and read only by ProximityListener: true while the acceleration is outside its band,
     * or was outside it within the last 300 ms.
     */
    private var near = false
    private var accelerometer: Sensor? = null
    private var proximitySensor: Sensor? = null
    private var proximityListener: ProximityListener? = null
    private var lightListener: LightListener? = null
    private var sensorManager: SensorManager? = null
    /**
     * A snapshot of handleLight taken on screen-on, on the home key and on a first covered
     * reading; LightListener resets sensorState to 0 whenever the two differ.
     */
    private var enabled = true
    private var listening = false
    private var screenReceiver: ScreenActionReceiver? = null

    // related to sensor states
    private var sensorState = 0
    /**
     * True only between setListening(true) and setListening(false); updateWakeLock will not
     * acquire while it is false.
     */
    private var screenOn = false

    // related to actual controller state
    private var wakeLockHeld = false
    /**
     * Created on the first acquire or release that passes the checks in updateWakeLock, then
     * reused.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    // android context
    private var mContext: WeakReference<Context?>? = null
    /**
     * False while LightListener sees something inside its threshold; it starts true, so nothing
     * can be acquired before the first proximity reading.
     */
    private var handleLight = true

    init {
        mContext = WeakReference(context)
        initSensors()
    }

    // 判断是否是三星手机
    private fun isSamsungDevice(): Boolean {
        // Computed once and cached in the companion, so the manufacturer and model are read only
        // on the first call.
        if (samsungCheckResult == -1) {
            val model = DeviceModel.getModel()
            // 只在三星手机中取消这个功能
            samsungCheckResult =
                if (Build.MANUFACTURER.equals("samsung", ignoreCase = true) &&
                    samsungModels.any { model.equals(it, ignoreCase = true) }) 1 else 0
        }
        return samsungCheckResult == 1
    }

    private fun initSensors() {
        // Each field is filled only while still null, so calling this again keeps the existing
        // instances; without a live context the sensor manager stays null, and so do both sensors.
        if (mContext?.get() != null && sensorManager == null) {
            sensorManager = mContext?.get()
                ?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        if (accelerometer == null) {
            accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
        if (proximitySensor == null) {
            proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        }
        if (proximityListener == null) {
            proximityListener = ProximityListener()
        }
        if (lightListener == null) {
            lightListener = LightListener()
        }
    }

    fun isWakeLockHeld(): Boolean {
        return this.wakeLockHeld
    }

    fun setWakeLockHeld(value: Boolean) {
        this.wakeLockHeld = value
    }

    /**
     * Returns without change once the context has been collected. Repeated true calls add nothing
     * while already listening. The receiver is created at most once per start and cleared on stop,
     * so a later start registers a fresh one.
     */
    fun setListening(value: Boolean) {
        if (proximityListener == null || lightListener == null || mContext?.get() == null) {
            return
        }
        if (value) {
            // 监听传感器
            if (!listening) {
                listening = true
                // ProximityListener is given the accelerometer and LightListener the proximity
                // sensor; each listener ignores events of any other sensor type, so this pairing
                // must stay as it is.
                sensorManager?.registerListener(
                    proximityListener,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                sensorManager?.registerListener(
                    lightListener,
                    proximitySensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                if (screenReceiver == null) {
                    val screenFilter = IntentFilter()
                    screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
                    screenFilter.addAction(Intent.ACTION_SCREEN_ON)
                    screenFilter.addAction(Intent.ACTION_USER_PRESENT)
                    screenFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                    screenReceiver = ScreenActionReceiver()
                    mContext?.get()?.registerReceiver(screenReceiver, screenFilter)
                }
                // Lets updateWakeLock allow an acquire from now on.
                setScreenOn(true)
            }
        } else {
            // 移除监听
            if (listening) {
                sensorManager?.unregisterListener(proximityListener)
                sensorManager?.unregisterListener(lightListener)
                // Releases a held lock before stopping; a release is allowed whether or not the
                // screen is on.
                updateWakeLock(false)
                setScreenOn(false)
                if (screenReceiver != null) {
                    mContext?.get()?.unregisterReceiver(screenReceiver)
                    screenReceiver = null
                }
            }
            listening = false
        }
    }

    @Synchronized
    fun setScreenOn(value: Boolean) {
        screenOn = value
    }

    /**
     * Returns early when the wakeLockHeld flag already matches the request, so repeated calls are
     * decided by the flag, not by the lock's isHeld. An acquire needs screenOn but a release does
     * not. On the listed Samsung models neither happens, and the flag is left unchanged.
     */
    @Synchronized
    fun updateWakeLock(value: Boolean) {
        val isSamsungDevice = isSamsungDevice()
        if (wakeLockHeld == value) {
            return
        }
        if ((screenOn || !value) && !isSamsungDevice) {
            if (wakeLock == null) {
                val pm =
                    mContext?.get()?.getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock =
                    pm.newWakeLock(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                        "WeMeeting:WakeLockController"
                    )
                // Not reference-counted, so one release() frees the lock however many acquire()
                // calls came before it.
                wakeLock?.setReferenceCounted(false)
            }
            wakeLock?.let {
                val isWakeLockHeld = it.isHeld
                if (value && !isWakeLockHeld) {
                    // The timeout is 10 * 60 * 1000 = 600000 ms, so the system drops the lock
                    // after ten minutes even if no release comes.
                    wakeLock?.acquire(10 * 60 * 1000L)
                    setWakeLockHeld(true)
                } else if (!value && isWakeLockHeld) {
                    wakeLock?.release()
                    setWakeLockHeld(false)
                }
                // Sets the flag to the requested value even when isHeld already matched it.
                setWakeLockHeld(value)
            }
        }
    }

    inner class ScreenActionReceiver : BroadcastReceiver() {
        /**
         * Only SCREEN_ON, and CLOSE_SYSTEM_DIALOGS with reason homekey, have any effect, and only
         * while the flag says the lock is held. sensorState then becomes 1, which makes
         * ProximityListener release on its next reading, and enabled copies handleLight.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_ON == action) {
                if (isWakeLockHeld()) {
                    sensorState = 1
                    enabled = handleLight
                }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra("reason")
                if ("homekey".equals(reason, ignoreCase = true) &&
                    isWakeLockHeld()) {
                    sensorState = 1
                    enabled = handleLight
                }
            }
        }
    }

    inner class ProximityListener : SensorEventListener {
        var lastNearTime: Long = 0
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Squared length of the acceleration vector, compared without a square root. For
                // example, (0, 0, 9.8) gives 96.04, inside the 77 to 106 band, while (3, 0, 11)
                // gives 130, outside it.
                val dd =
                    event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]
                val eventTime = System.currentTimeMillis()

                near = if (dd < 77f || dd > 106f) { //这个区间范围基本上是窄的时候
                    lastNearTime = eventTime
                    true
                } else {
                    // An in-band reading keeps near true for 300 ms after the last out-of-band
                    // one: with out-of-band at t=1000, in-band at t=1200 still gives true and at
                    // t=1400 gives false.
                    if (eventTime - lastNearTime > 300) {
                        false
                    } else {
                        true
                    }
                }
                var turnOn: Boolean
                var turnOff: Boolean
                // sensorState is 1 from the receiver, 3 from a covered first proximity reading,
                // and 0 once enabled and handleLight differ. The acquire path needs the screen on,
                // something close and sensorState neither 1 nor 3; near then decides, and nothing
                // is released. In every other case the lock is released unless sensorState is 2.
                if (screenOn && !handleLight && sensorState != 1 && sensorState != 3) {
                    turnOn = near
                    turnOff = false
                } else {
                    turnOn = false
                    turnOff = sensorState != 2
                }
                if (turnOff) {
                    if (isWakeLockHeld()) {
                        updateWakeLock(false)
                    }
                } else if (turnOn) {
                    if (!isWakeLockHeld()) {
                        updateWakeLock(true)
                    }
                }
            }
        }
    }

    inner class LightListener : SensorEventListener {
        /**
         * Lowered to the sensor's maximumRange on each event, so a sensor whose maximum is 1.0
         * gets threshold 1.0 and only its 0 reading counts as close; 3.1 is used when there is no
         * proximity sensor.
         */
        private var sensorThreshold = 3.1f
        private var firstEvent = true
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                var triggered = false
                val value = event.values[0]
                if (sensorThreshold > (proximitySensor?.maximumRange ?: 3.1f)) {
                    sensorThreshold = proximitySensor?.maximumRange ?: 3.1f
                }
                if (value >= 0.0f && value < sensorThreshold) {
                    triggered = true
                }
                // Only this listener's first reading: if it is close, sensorState becomes 3 and
                // enabled false. handleLight also becomes false, so the two match and state 3
                // holds. A later far reading makes handleLight true, which differs from enabled
                // and resets sensorState to 0.
                if (firstEvent) {
                    firstEvent = false
                    if (triggered) {
                        sensorState = 3
                        enabled = !triggered
                    }
                }
                if (proximitySensor != null) {
                    handleLight = !triggered
                    if (enabled != handleLight) {
                        sensorState = 0
                    }
                }
            }
        }
    }
}
