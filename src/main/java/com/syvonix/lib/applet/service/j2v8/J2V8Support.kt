package com.syvonix.lib.applet.service.j2v8

import android.content.Context
import com.syvonix.lib.applet.utils.CpuUtils

/** Whether the service layer can run on J2V8: the engine is built for this device's ABI and the applet names its framework. */
object J2V8Support {
    private val ABIS = setOf("arm64-v8a", "armeabi-v7a", "x86", "x86_64")

    @JvmStatic
    fun isSupported(context: Context, frameworkVersion: String?): Boolean =
        !frameworkVersion.isNullOrEmpty() && CpuUtils.getCpuAbi() in ABIS
}
