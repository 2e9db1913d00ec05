/*
 * Decides whether the user has physically rotated the phone while auto-rotate is armed.
 * AutoRotateOrientationListener maps sensor angles to modes and calls back into this singleton,
 * which keeps at most three recent modes. rotateListener inspects that history and disarms on a
 * match. An activity must be bound first, because the system auto-rotate setting is read through
 * it and the sensor listener is created from it; without one, startListening does nothing and
 * auto-rotate counts as off. stopListening also drops the callback, which stops both the callbacks
 * and the history recording.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.orientation

import android.app.Activity
import android.provider.Settings
import android.view.OrientationEventListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference
import java.util.LinkedList

object AutoRotateManager {
    /**
     * 自动旋转状态改变回调
     */
    interface AutoRotateListener {
        /**
         * 切换横竖屏
         * @param lock 是否为横屏
         */
        fun onOrientationLocked(lock: Boolean)

        /**
         * 模式改变
         * @param mode [AutoRotateManager.modePortrait],[AutoRotateManager.modeLandscape],[AutoRotateManager.modeLandscapeReverse]
         */
        fun onModeChanged(mode: Int)
    }

    private const val MODE_PORTRAIT = 0 // 竖屏
    private const val MODE_LANDSCAPE = 1 // 横屏
    private const val MODE_LANDSCAPE_REVERSE = 2 // 反向横屏

    /** 当前方向模式 */
    internal var currentMode = MODE_PORTRAIT

    /** 最近记录的方向模式，最多保留三条 */
    private val recentOrientations = LinkedList<Int>()

    /** 事件监听 */
    private var orientationListener: OrientationEventListener? = null

    /**
     * 相关回调
     */
    var callback: AutoRotateListener? = null

    /**
     * 是否判断自动旋转
     */
    var isArmed = false

    /** 绑定的 Activity */
    internal var mContext: WeakReference<Activity>? = null
        private set

    /** 自动旋转-模式-竖屏 */
    val modePortrait: Int
        get() = MODE_PORTRAIT

    /** 自动旋转-模式-横屏 */
    val modeLandscape: Int
        get() = MODE_LANDSCAPE

    /** 自动旋转-模式-反向横屏 */
    val modeLandscapeReverse: Int
        get() = MODE_LANDSCAPE_REVERSE

    /** 是否开启了自动旋转（跟随系统旋转屏幕） */
    internal val isSystemAutoRotateOn: Boolean get() = isAccelerometerRotationOn()

    /**
     * 绑定用于读取系统设置和设置屏幕方向的 Activity
     */
    fun bindActivity(activity: WeakReference<Activity>) {
        mContext = activity
    }

    /** 自动旋转的开关 */
    private fun isAccelerometerRotationOn(): Boolean {
        // With no bound activity, or if the setting can't be read (logged and treated as 0),
        // auto-rotate counts as off.
        val activity = mContext?.get() ?: return false
        return try {
            Settings.System.getInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            )
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
            0
        } != 0
    }

    /**
     * 开始监听方向改变事件
     */
    fun startListening() {
        if (orientationListener == null) {
            // If no activity is bound, this returns before enable; an existing listener is
            // re-enabled on every call.
            orientationListener = mContext?.get()?.let { (AutoRotateOrientationListener(it)) } ?: return
        }

        orientationListener?.enable()
    }

    /**
     * 是否发生了旋转手机行为
     * @return true 旋转手机
     */
    fun rotateListener(): Boolean {
        // Only entries 1 and 2 are summed, and the check runs after each index. Recorded modes are
        // only 0 or 1, so [0,1] returns true at index 1 and [0,0,1] at index 2, while [1,0,0] and
        // any single entry return false. A match clears the history and disarms.
        return if (isArmed && recentOrientations.size > 0) {
            var head = 0
            var tailSum = 0
            for (i in recentOrientations.indices) {
                if (i == 0 || i == 1) {
                    head = recentOrientations[i].toInt()
                }
                if (i == 1 || i == 2) {
                    tailSum += recentOrientations[i]
                }
                if (tailSum == 1) {
                    recentOrientations.clear()
                    isArmed = false
                    return true
                }
            }

            false
        } else false
    }

    /** 停止事件监听 */
    fun stopListening() {
        orientationListener?.disable()
        // Clearing the callback makes the orientation listener stop recording and notifying, even
        // if it were enabled again.
        orientationListener = null
        callback = null
    }


    /**
     * 清空方向记录信息
     */
    fun clear() {
        recentOrientations.clear()
    }

    /**
     * 记录方向信息
     * @param rotation 手机方向
     */
    fun recordOrientation(rotation: Int) {
        // 限制未开启自动旋转的时候收集方向信息
        if (isSystemAutoRotateOn && isArmed) {
            // Keeps a sliding window of three: a fourth rotation drops the oldest entry, so
            // [0,0,1] plus 1 becomes [0,1,1].
            if (recentOrientations.size > 2) {
                recentOrientations.removeFirst()
                recentOrientations.add(rotation)
            } else {
                recentOrientations.add(rotation)
            }
        }
    }
}
