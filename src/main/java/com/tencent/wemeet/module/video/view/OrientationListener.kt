/*
 * Turns raw sensor angles into requested activity orientations while the controller is enabled and
 * unlocked. Each angle is handled in a coroutine on the controller's scope. After a manual toggle,
 * angles are ignored until the device turns far enough from the angle recorded at the toggle, and
 * that angle clears the toggle. Otherwise the angle is snapped to one of four rotations. Readings
 * that differ from the pending rotation must arrive four times before requestedOrientation is set.
 * All counters and flags live on the controller.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.tencent.wemeet.sdk.util.log.LogTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("SourceLockedOrientationActivity")
internal class OrientationListener(
    private val controller: ScreenOrientationController,
    activity: Activity,
    rate: Int
) : OrientationEventListener(activity, rate) {

    private var orientationFlow: MutableStateFlow<Int>? = null

    override fun onOrientationChanged(orientation: Int) {
        if (!controller.isOrientationLocked && controller.isEnabled()) {
            // If the scope is null, nothing is launched and the angle is dropped.
            controller.scope?.launch {
                updateOrientation(orientation)
            }
        }
    }

    internal suspend fun updateOrientation(orientation: Int) {
        // OrientationEventListener reports ORIENTATION_UNKNOWN when the device lies near flat, so
        // no usable angle exists.
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        if (controller.orientationToggled) {
            // The first angle after a toggle becomes the reference, and -1 marks it as unset.
            if (controller.lastRotation == -1) {
                controller.lastRotation = orientation
            }
            when (controller.activity?.requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                    // Landscape was requested while the reference angle was near 0°. Angles stay
                    // ignored until one falls in 75..284: for example, 80 passes and 300 is
                    // dropped.
                    if (controller.lastRotation < 45 || controller.lastRotation >= 315) {
                        if (orientation < 75 || orientation >= 285) {
                            return
                        }
                    } else if (controller.lastRotation in 135..224) {
                        if (orientation >= 105 && orientation < 255) {
                            return
                        }
                    }
                }
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    // With a reference angle of 225 or more, angles stay ignored until one is
                    // below 120 or at least 330. With a reference below 135, an angle must be
                    // below 30 or at least 240. A reference in 135..224 clears the toggle at once.
                    if (controller.lastRotation >= 225) {
                        if (orientation >= 120 && orientation < 330) {
                            return
                        }
                    } else if (controller.lastRotation < 135) {
                        if (orientation >= 30 && orientation < 240) {
                            return
                        }
                    }
                }
                else -> {}
            }
            LogTag.DEFAULT
            // This angle ends the toggle hold without being applied. pendingRotation is reset so
            // the next snapped rotation counts as new.
            controller.orientationToggled = false
            controller.pendingRotation = -1
            return
        }
        // The angle is shifted by 180° when isLandscapeFlipValid holds, then rounded to the
        // nearest quarter turn. For example, 100 gives 145/90 = 1, which maps to rotation 3, and
        // 350 gives 395/90 = 4, and 4 % 4 = 0, which maps to rotation 0.
        val rotation = withContext(Dispatchers.Default) {
            val reverseOrientation = if (controller.isLandscapeFlipValid()) {
                (orientation + 180) % 360
            } else {
                orientation
            }

            // 将角度映射为最接近的四个方向之一
            @Suppress("KotlinConstantConditions")
            when ((reverseOrientation + 45) / 90 % 4) {
                0 -> 0
                1 -> 3
                2 -> 2
                3 -> 1
                else -> -1
            }
        }
        // A reading equal to the rotation already applied resets the counter, so only readings
        // that differ from it build up toward a change.
        if (controller.pendingRotation == rotation && controller.pendingRotation != -1) {
            controller.pendingOrientation = 0
        } else {
            // Every differing reading is reported to the controller's listener, even before the
            // threshold is reached.
            controller.orientationListener?.onOrientationChanged(rotation)
            // The post-increment compares the old count, so the fourth differing reading (counts
            // 0, 1, 2, 3) applies the rotation. The count is shared across all differing
            // rotations.
            if (controller.pendingOrientation++ >= 3) { // 只有旋转角度累计变化超过3次，才会执行旋转逻辑
                controller.pendingOrientation = 0
                controller.pendingRotation = rotation
                LogTag.DEFAULT
                // Rotation 0 requests portrait, 1 landscape, 2 reverse portrait and 3 reverse
                // landscape. Any other value requests nothing.
                when (rotation) {
                    0 -> controller.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    1 -> controller.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    2 -> controller.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    3 -> controller.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }
        }
    }
}
