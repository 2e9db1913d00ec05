/*
 * Reduces raw sensor degrees to three buckets, 0, 90 and -90, and calls onRotationChanged only
 * when the bucket changes. The starting bucket is set at construction from e.a(activity) when the
 * context is an Activity; otherwise it stays -1, which matches no bucket, so the first known
 * reading always fires the callback.
 */
package com.syvonix.lib.applet.media.video.event

import android.app.Activity
import android.content.Context
import android.view.OrientationEventListener
import com.syvonix.lib.applet.externallib.easyphotos.cameralibrary.g.e

/**
 * VideoOrientationListener.kt - 监听设备朝向 (检测设备是否横屏)
 */
abstract class VideoOrientationListener(context: Context) :
        OrientationEventListener(context) {

    private var orientation: Int = -1

    init {
        updateOrientation(context)
    }

    private fun updateOrientation(context: Context) {
        val activity = context as? Activity
        activity?.let {
            val degrees= e.a(it)
            orientation = orientationFromDegrees(degrees)
        }
    }

    private fun orientationFromDegrees(degrees: Int): Int {
        // Examples: 30 and 350 give 0, 200 gives 90, 100 gives -90; any negative input also falls
        // through to -90.
        return when (degrees) {
            in 0..45 -> 0
            in 315..Int.MAX_VALUE -> 0
            in 180..314 -> 90
            else -> -90
        }
    }

    override fun onOrientationChanged(degrees: Int) {
        // ORIENTATION_UNKNOWN is -1, which would otherwise map to -90 and report a false rotation.
        if (degrees == ORIENTATION_UNKNOWN) return
        val newOrientation = orientationFromDegrees(degrees)
        if (orientation != newOrientation) {
            onRotationChanged(newOrientation)
            orientation = newOrientation
        }
    }

    /**
     * onRotationChanged 中的 rotation 取值有 0, 90 或 -90
     */
    abstract fun onRotationChanged(rotation: Int)

}
