package com.syvonix.lib.applet.canvas.support

import android.app.Activity
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.CpuUtils
import java.io.File

/** Whether an activity can run the native canvas, which the J2V8 runtime draws: it needs the J2V8 library for this device's ABI. */
class CanvasSupport private constructor(private val activity: Activity) {

    fun isNewCanvasSupported(): Boolean =
        File(ActivityUtils.getSoPath(activity.applicationContext, CpuUtils.getCpuAbi())).isFile

    companion object {
        @JvmStatic
        fun obtain(activity: Activity) = CanvasSupport(activity)
    }
}
