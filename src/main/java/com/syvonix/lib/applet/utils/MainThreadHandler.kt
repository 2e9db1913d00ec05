package com.syvonix.lib.applet.utils

import android.os.Handler
import android.os.Looper

/**
 * The runtime's handler on the main thread: posts work to it, or runs work at once when the
 * caller is already on the main thread.
 */
object MainThreadHandler {

    private val looperHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = looperHandler

    @JvmStatic
    fun getInstance(): Handler = looperHandler

    @JvmStatic
    fun getHandler(): Handler = looperHandler

    @JvmStatic
    fun getMainHandler(): Handler = looperHandler

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs [action] now on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(action: () -> Unit) {
        if (isMainThread()) action() else looperHandler.post { action() }
    }

    @JvmStatic
    fun runOnUiThread(action: () -> Unit) = runOnMainThread(action)

    /** Always posts [action], so it runs after the current main-thread work. */
    @JvmStatic
    fun postRun(action: () -> Unit) {
        looperHandler.post { action() }
    }
}
