package com.syvonix.lib.applet.utils

import android.os.Build

/** The device's processor as the runtime's native libraries are chosen for it. */
object CpuUtils {

    /** The device's preferred ABI ("arm64-v8a", "armeabi-v7a", "x86", "x86_64"), "" when none is named. */
    @JvmStatic
    fun getCpuAbi(): String = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()

    /** The processor's name: /proc/cpuinfo's "Hardware" line, else the board's hardware name. */
    @JvmStatic
    fun getCpuType(): String = runCatching {
        java.io.File("/proc/cpuinfo").readLines().firstOrNull { it.startsWith("Hardware") }?.substringAfter(':')?.trim()
    }.getOrNull() ?: Build.HARDWARE
}
