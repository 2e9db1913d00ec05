package com.syvonix.lib.applet.debugger.util

import java.io.File

/** Names of the process's local (abstract) debug sockets: the process name followed by [suffix]. */
object ChannelNames {
    fun getSocketName(suffix: String): String {
        val process = try {
            File("/proc/self/cmdline").readText().substringBefore('\u0000').trim()
        } catch (e: Exception) {
            ""
        }
        return process.ifEmpty { "pid${android.os.Process.myPid()}" } + suffix
    }
}
