package com.syvonix.lib.applet.modules.log

import android.util.Log
import com.syvonix.lib.applet.client.FinAppClient

/** The runtime's log: tagged lines to the system log, an optional throwable with its trace. */
object FLog {
    /** Whether callers write their detailed lines: on when the runtime was set up in debug mode. */
    @JvmStatic
    val isEnableLog: Boolean
        get() = FinAppClient.getFinAppConfig()?.isDebugMode == true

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
}
