package com.syvonix.lib.applet.modules.log

import android.util.Log
import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.syvonix.lib.applet.client.FinAppConfig

/** The runtime's log: tagged lines to the system log, an optional throwable with its trace. */
object FLog {
    /** Whether callers write their detailed lines: on when the runtime was set up in debug mode. */
    @JvmStatic
    val isEnableLog: Boolean
        get() = (config ?: FinAppClient.getFinAppConfig())?.isDebugMode == true

    /** The config of the applet this process runs, once [init] was called. */
    private var config: FinAppConfig? = null

    /** Sets the log up for the applet [appId] this process runs: its detailed lines follow [config]'s debug mode. */
    @JvmStatic
    fun init(context: Context, appId: String, config: FinAppConfig) {
        this.config = config
        i("FLog", "init ${context.packageName} applet $appId, debug ${config.isDebugMode}")
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, t: Throwable? = null) {
        Log.d(tag ?: "FLog", msg.orEmpty(), t)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, t: Throwable? = null) {
        Log.i(tag ?: "FLog", msg.orEmpty(), t)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, t: Throwable? = null) {
        Log.w(tag ?: "FLog", msg.orEmpty(), t)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, t: Throwable? = null) {
        Log.e(tag ?: "FLog", msg.orEmpty(), t)
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String?, msg: String?, t: Throwable? = null) {
        Log.v(tag ?: "FLog", msg.orEmpty(), t)
    }

    /** The log files kept for the applet [appId]: none, as FLog writes to the system log only. */
    @JvmStatic
    fun getLogFiles(appId: String): List<File>? = emptyList()

    /** Zips the applet's log files into [dest]; false when it has none. */
    @JvmStatic
    fun zipCurrentAppLogFile(appId: String, dest: File): Boolean {
        val files = getLogFiles(appId).orEmpty().filter { it.isFile }
        if (files.isEmpty()) return false
        ZipOutputStream(dest.outputStream()).use { zip ->
            files.forEach { f ->
                zip.putNextEntry(ZipEntry(f.name))
                f.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return true
    }
}
