package com.syvonix.lib.applet.service.j2v8

import android.content.Context
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.CpuUtils
import java.io.File

/** Whether the service layer can run on J2V8: the library for this device's ABI is installed and the applet names its framework. */
object J2V8Support {
    @JvmStatic
    fun isSupported(context: Context, frameworkVersion: String?): Boolean =
        !frameworkVersion.isNullOrEmpty() && File(ActivityUtils.getSoPath(context, CpuUtils.getCpuAbi())).isFile
}
