package com.syvonix.lib.applet.utils

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

/**
 * Which process the code runs in: the host app's own process (where the client was set up,
 * FinAppClient) or a process the runtime started for applets ("<package>:<name>", FinAppEnv).
 */
object SdkEnvUtils {

    @Volatile
    private var processName: String? = null

    /** True in the host app's own process. */
    @JvmStatic
    fun isSdkProcess(context: Context): Boolean {
        return currentProcessName(context) == context.packageName
    }

    private fun currentProcessName(context: Context): String {
        processName?.let { return it }
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            null
        } ?: readCmdline() ?: context.packageName
        processName = name
        return name
    }

    private fun readCmdline(): String? = try {
        File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}
