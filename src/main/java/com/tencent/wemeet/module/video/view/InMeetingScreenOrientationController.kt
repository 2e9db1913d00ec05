/*
 * Drives in-meeting screen rotation from the device orientation sensor, following the system
 * auto-rotate setting and an EventBus event that turns automatic rotation off. start builds the
 * OrientationEventListener, registers a content observer on the auto-rotate setting and subscribes
 * to EventBus; stop undoes all three and must come after start, because the lateinit fields are
 * only set there. Sensor angles are damped, mapped to Surface rotations and reported to
 * orientationListener only when they differ from currentOrientation. On Android Q and later,
 * changes arriving while the activity is in the background are only recorded, and a forced
 * portrait waits for onForegroundChanged.
 */
package com.tencent.wemeet.module.video.view

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.database.ContentObserver
import android.os.Build
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface

import com.tencent.wemeet.sdk.event.DisableEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InMeetingScreenOrientationController(internal val activity: Activity?, private val rate: Int) {
    /**
     * Compared against each mapped sensor rotation to drop repeats, and read by the auto-rotate
     * observer and toggleOrientation to choose between portrait and landscape.
     */
    private var currentOrientation = VIDEO_LAYOUT_SENSOR

    private lateinit var orientationEventListener: OrientationEventListener

    /**
     * Set to false by the sensor callback on the first reading after toggleOrientation; while
     * false, both the sensor callback and the auto-rotate observer return early.
     */
    var enabled: Boolean = true

    /**
     * Mirrors the last DisableEvent; when true, the sensor listener stays disabled whatever the
     * system setting says.
     */
    var autoOrientationDisabled = false
        private set

    private lateinit var autoRotateConfigObserver: AutoRotateObserver

    var scope: CoroutineScope? = null

    /**
     * Set by toggleOrientation; makes the next sensor reading skip the damping step and switch off
     * further sensor handling.
     */
    private var orientationToggled = false

    private var activityInBackground = false

    /**
     * Set when portrait had to be forced while the activity was in the background on Q or later;
     * consumed by onForegroundChanged.
     */
    private var forcePortraitPending = false

    /**
     * The near-upright angle held back by the damping step, or -1 when nothing is held.
     */
    private var lastRotation = -1

    /**
     * Rotation and layout recorded from background readings; each new differing rotation
     * overwrites both and is logged once.
     */
    private var pendingRotation = -1

    private var pendingOrientation = VIDEO_LAYOUT_SENSOR

    var orientationListener: OrientationChangeListener? = null


    private fun initOrientationListener() {
        orientationEventListener = object : OrientationEventListener(activity, rate) {
            override fun onOrientationChanged(orientation: Int) {
                // ORIENTATION_UNKNOWN is reported while the device lies close to flat, so such
                // readings never change the layout.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }

                if (!enabled) {
                    return
                }

                // Activity 在后台时（Android Q 及以上）延迟旋转
                val needRotate = activityInBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                // 减少转动灵敏度
                if (!orientationToggled) {
                    // While in the background on Q or later, angles still inside the band of the
                    // currently requested orientation are dropped, for example 30 degrees under a
                    // portrait request.
                    if (needRotate) {
                        when (activity?.requestedOrientation) {
                            SCREEN_ORIENTATION_PORTRAIT -> {
                                if (orientation in 0..64 || orientation in 295..343) {
                                    lastRotation = -1
                                    return
                                }
                            }
                            SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                                if (orientation in 155..204) {
                                    lastRotation = -1
                                    return
                                }
                            }
                            SCREEN_ORIENTATION_LANDSCAPE -> {
                                if (orientation in 245..294) {
                                    lastRotation = -1
                                    return
                                }
                            }
                        }
                    }
                    // Readings in the dead zones 24..44 and 315..343 are discarded and clear the
                    // held angle, so a change needs a clear turn past the band edges.
                    if (orientation in 24..44 || orientation in 315..343) {
                        lastRotation = -1
                        return
                    }

                    // 竖屏转动范围
                    if (orientation !in 315..359 && orientation !in 0..44) {
                        // Only 0..23 can be held here, so a sideways angle is dropped while an
                        // upright reading is pending; with -1 or 344..359 held it goes on to be
                        // mapped.
                        if (lastRotation in 0..314 && orientation in 45..314) {
                            return
                        }
                    } else {
                        // A near-upright reading (344..23) is only stored the first time; the
                        // change is applied on a later reading, damping flicker.
                        if (lastRotation == -1 || lastRotation in 45..314) {
                            lastRotation = orientation
                            return
                        }
                    }
                    // The reading is accepted and the held angle cleared. Example: 10 arrives and
                    // is held; then 5 finds lastRotation 10, which is neither -1 nor in 45..314,
                    // so it falls through to mapping.
                    lastRotation = -1
                } else {
                    // 界面方向切换直接取消监听
                    enabled = false

                    LoggerHolder.log(6, LogTag.DEFAULT.name, "toggle orientation and cancel orientation listener.",
                        null, "unknown_file", "unknown_method", 0)
                }

                // 映射角度到屏幕旋转方向
                val rotation = mapRotationToOrientation(orientation)
                // Steady readings inside one band map to the same rotation and produce no
                // callback.
                if (currentOrientation == rotation) {
                    return
                }
                // In the background on Q or later the target is stored instead of reported; the
                // pending layout is landscape under a portrait request and portrait otherwise.
                if (needRotate) {
                    if (pendingRotation != rotation) {
                        pendingRotation = rotation
                        pendingOrientation =
                            if (activity?.requestedOrientation == SCREEN_ORIENTATION_PORTRAIT) VIDEO_LAYOUT_LANDSCAPE else VIDEO_LAYOUT_PORTRAIT
                        LoggerHolder.log(6, LogTag.DEFAULT.name,
                            "activity background, delay rotation. requestedOrientation=${activity?.requestedOrientation}, " +
                                "orientation=$orientation, pendingOrientation=$pendingOrientation, pendingRotation=$pendingRotation, currentOrientation=$currentOrientation.",
                            null, "unknown_file", "unknown_method", 0)
                    }
                    return
                }

                currentOrientation = rotation
                // The raw sensor angle, not the mapped rotation, is what orientationListener
                // receives.
                orientationListener?.onOrientationChanged(orientation)

                LoggerHolder.log(6, LogTag.DEFAULT.name,
                    "changed video layout. orientation(origin)=${orientation}, " +
                        "abs_orientation=${rotation}, current_video_orientation=${currentOrientation}.",
                    null, "unknown_file", "unknown_method", 0)
            }
        }
        // Applies the current DisableEvent state and system setting as soon as the listener
        // exists.
        updateListenerState()
    }

    private fun updateListenerState() {
        when {
            // A DisableEvent takes priority; otherwise the listener follows the system auto-rotate
            // setting.
            autoOrientationDisabled -> orientationEventListener.disable()
            isSystemAutoRotateOn() -> orientationEventListener.enable()
            else -> orientationEventListener.disable()
        }
    }

    private fun startAutoRotateObserver() {
        autoRotateConfigObserver = AutoRotateObserver(activity, object : AutoRotateListener {
            override fun onChange(selfChange: Boolean) {
                // Skipped once sensor handling is off or a DisableEvent is in force, leaving the
                // listener state as it is.
                if (!enabled || autoOrientationDisabled) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "auto rotate observer disabled.", null,
                        "unknown_file", "unknown_method", 0)
                    return
                }
                val autoRotateOn = isSystemAutoRotateOn()

                LoggerHolder.log(6, LogTag.DEFAULT.name, "auto rotate config changed: $autoRotateOn", null,
                    "unknown_file", "unknown_method", 0)

                if (autoRotateOn) {
                    orientationEventListener.enable()
                } else {
                    orientationEventListener.disable()

                    // Turning auto-rotate off pins the activity: currentOrientation equal to
                    // VIDEO_LAYOUT_PORTRAIT pins portrait, and any other value except
                    // VIDEO_LAYOUT_SENSOR pins landscape.
                    if (currentOrientation != VIDEO_LAYOUT_SENSOR) {
                        activity?.requestedOrientation = when {
                            currentOrientation == VIDEO_LAYOUT_PORTRAIT -> {
                                SCREEN_ORIENTATION_PORTRAIT
                            }
                            else -> {
                                SCREEN_ORIENTATION_LANDSCAPE
                            }
                        }

                        LoggerHolder.log(6, LogTag.DEFAULT.name, "orientation config change and orientation to " +
                                "${if (currentOrientation == VIDEO_LAYOUT_PORTRAIT) "portrait" else "landscape"}.",
                            null, "unknown_file", "unknown_method", 0)
                    }
                }
            }
        }).apply {
            startObserver()
        }
    }

    private fun isSystemAutoRotateOn(): Boolean {
        return try {
            // A setting value of 1 means auto-rotate is on; any failure to read it is logged and
            // treated as off, which leaves the listener disabled.
            Settings.System.getInt(activity?.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Throwable) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "cannot get accelerometer_rotation prop, because: ${e.message}",
                null, "unknown_file", "unknown_method", 0)
            false
        }
    }

    /**
     * Only a background-to-foreground transition applies a pending forced portrait; the flag is
     * stored after the check so that the previous state is what gets tested.
     */
    fun onForegroundChanged(inBackground: Boolean) {
        if (!inBackground && activityInBackground) {
            if (forcePortraitPending) {
                forcePortraitPending = false

                LoggerHolder.log(6, LogTag.DEFAULT.name, "activity back to foreground and force orientation to portrait.",
                    null, "unknown_file", "unknown_method", 0)

                activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            }
        }
        activityInBackground = inBackground
    }

    /**
     * Sets currentOrientation from the caller's layout choice and reports the display's Surface
     * rotation constant (0..3), not a sensor angle, to orientationListener.
     */
    fun dispatchOrientation(landscape: Boolean) {
        currentOrientation = if (landscape)
            VIDEO_LAYOUT_LANDSCAPE else VIDEO_LAYOUT_PORTRAIT

        val display = activity?.windowManager?.defaultDisplay
        val rotation = display?.rotation ?: 0
        orientationListener?.onOrientationChanged(rotation)
    }

    /**
     * Worked examples: under a portrait request, 300 and 60 stay ROTATION_0, although the plain
     * table would give 90 and 270; with no matching band, 250 maps to ROTATION_90, 180 to
     * ROTATION_180, 100 to ROTATION_270 and 10 to ROTATION_0.
     */
    fun mapRotationToOrientation(rotation: Int): Int {
        // 角度仍在当前请求方向的范围内时保持该方向
        when (activity?.requestedOrientation) {
            SCREEN_ORIENTATION_PORTRAIT -> {
                if (rotation >= 295 || rotation < 65) {
                    return Surface.ROTATION_0
                }
            }
            SCREEN_ORIENTATION_LANDSCAPE -> {
                if (rotation in 205..334) {
                    return Surface.ROTATION_90
                }
            }
            SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                if (rotation in 115..244) {
                    return Surface.ROTATION_180
                }
            }
            SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                if (rotation in 25..154) {
                    return Surface.ROTATION_270
                }
            }
        }
        return when (rotation) {
            in 225..314 -> Surface.ROTATION_90
            in 135..224 -> Surface.ROTATION_180
            in 45..134 -> Surface.ROTATION_270
            else -> Surface.ROTATION_0
        }
    }

    /**
     * Delivered on the main thread once start has registered this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisableAutoOrientationEvent(event: DisableEvent) {
        autoOrientationDisabled = event.disable
        updateListenerState()
    }

    /**
     * The sensor listener is created first because both the observer callback and the EventBus
     * handler use it, and the lateinit field must be set before either can fire.
     */
    fun start() {
        initOrientationListener()
        startAutoRotateObserver()

        EventBus.getDefault().register(this)
    }

    /**
     * Calling stop before start throws, because both lateinit fields are only assigned in start.
     */
    fun stop() {
        EventBus.getDefault().unregister(this)
        autoRotateConfigObserver.stopObserver()
        orientationEventListener.disable()
    }

    /**
     * Returns true only when portrait is requested right away; with auto-rotate off and no
     * portrait request, a background activity on Q or later only records forcePortraitPending and
     * returns false.
     */
    fun forcePortraitIfNeeded(): Boolean {
        if (!isSystemAutoRotateOn() && activity?.requestedOrientation != SCREEN_ORIENTATION_PORTRAIT) {
            if (!activityInBackground || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "force orientation to portrait.", null,
                    "unknown_file", "unknown_method", 0)
                activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                return true
            } else {
                LoggerHolder.log(6, LogTag.DEFAULT.name,
                    "need force orientation to portrait after activity back foreground.", null,
                    "unknown_file", "unknown_method", 0)
                forcePortraitPending = true
            }
        }

        return false
    }

    /// 切换横竖屏
    fun toggleOrientation() {
        // The flag and the cleared held angle take effect on the next sensor reading; the
        // orientation request is posted to the main thread through scope, and nothing happens when
        // scope is null.
        orientationToggled = true
        lastRotation = -1
        // Read before launching, so the choice reflects the state at the time of the call rather
        // than when the coroutine runs.
        val isPortrait = currentOrientation == VIDEO_LAYOUT_PORTRAIT
        scope?.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                activity?.requestedOrientation =
                    if (isPortrait) SCREEN_ORIENTATION_LANDSCAPE else SCREEN_ORIENTATION_PORTRAIT
            }
        } ?: return
    }

    interface AutoRotateListener {
        fun onChange(selfChange: Boolean)
    }

    /**
     * Built without a Handler, so onChange runs on whatever thread delivers the change, not
     * necessarily the main thread.
     */
    inner class AutoRotateObserver constructor(context: Context?, private val listener: AutoRotateListener) : ContentObserver(null) {
        private val mResolver: ContentResolver? = context?.contentResolver
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            listener.onChange(selfChange)
        }

        fun startObserver() {
            // notifyForDescendants is false, so only the exact auto-rotate setting URI triggers
            // onChange.
            mResolver?.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this)
        }

        fun stopObserver() {
            mResolver?.unregisterContentObserver(this)
        }
    }
    interface OrientationChangeListener {
        fun onOrientationChanged(orientation: Int)
    }

    /**
     * Layout codes stored in currentOrientation and pendingOrientation; VIDEO_LAYOUT_SENSOR is
     * their initial value.
     */
    companion object {
        private const val VIDEO_LAYOUT_SENSOR = 0
        private const val VIDEO_LAYOUT_PORTRAIT = 1
        private const val VIDEO_LAYOUT_LANDSCAPE = 2
    }
}
