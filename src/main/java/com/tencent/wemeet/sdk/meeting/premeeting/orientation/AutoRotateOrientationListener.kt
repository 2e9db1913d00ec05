/*
 * Turns raw sensor angles into the portrait, landscape or reverse-landscape mode of
 * AutoRotateManager. It locks the screen when system auto-rotate is off and hands rotation back to
 * the sensor while not armed. A mode change is recorded and reported only when a callback is set.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

class AutoRotateOrientationListener(activity: Activity) :
    OrientationEventListener(activity, 3) {

    override fun onOrientationChanged(rotation: Int) {
        val activity = AutoRotateManager.mContext?.get()
        // With system auto-rotate off, the current orientation is locked and currentMode is left
        // unchanged.
        if (!AutoRotateManager.isSystemAutoRotateOn) {
            // 系统未开启自动旋转时锁定当前方向
            if (activity != null) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
            return
        }
        if (!AutoRotateManager.isArmed) {
            // While not armed, the sensor decides the orientation freely.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // Angles outside the bands (for example 45 or 135) and the unknown value -1 change
        // nothing, which keeps modes from flickering near the band edges.
        if (rotation in 80..100) {
            if (AutoRotateManager.currentMode != AutoRotateManager.modeLandscapeReverse) {
                // currentMode is updated even without a callback. A later angle in the same band
                // is then not a change and never gets recorded.
                AutoRotateManager.currentMode = AutoRotateManager.modeLandscapeReverse
                // 无回调则不操作方向属性数据
                if (AutoRotateManager.callback != null) {
                    // The reverse band records modeLandscape rather than the reverse mode, so the
                    // history only ever holds 0 or 1, which rotateListener relies on.
                    AutoRotateManager.recordOrientation(AutoRotateManager.modeLandscape)
                    // 横屏
                    AutoRotateManager.callback?.onOrientationLocked(true)
                    AutoRotateManager.callback?.onModeChanged(AutoRotateManager.modeLandscapeReverse)
                }
            }
        } else if (rotation in 260..280) {
            if (AutoRotateManager.currentMode != AutoRotateManager.modeLandscape) {
                AutoRotateManager.currentMode = AutoRotateManager.modeLandscape
                if (AutoRotateManager.callback != null) {
                    AutoRotateManager.recordOrientation(AutoRotateManager.modeLandscape)
                    // 横屏
                    AutoRotateManager.callback?.onOrientationLocked(true)
                    AutoRotateManager.callback?.onModeChanged(AutoRotateManager.modeLandscape)
                }
            }
        } else if (rotation in 0..9 || rotation > 350 || rotation in 170..190) {
            if (AutoRotateManager.currentMode != AutoRotateManager.modePortrait) {
                AutoRotateManager.currentMode = AutoRotateManager.modePortrait
                if (AutoRotateManager.callback != null) {
                    AutoRotateManager.recordOrientation(AutoRotateManager.modePortrait)
                    // 竖屏
                    AutoRotateManager.callback?.onOrientationLocked(false)
                    AutoRotateManager.callback?.onModeChanged(AutoRotateManager.modePortrait)
                }
            }
        }
    }
}
