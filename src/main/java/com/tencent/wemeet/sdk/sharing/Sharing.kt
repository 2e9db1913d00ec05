/*
 * Base class for a share action. Callers register optional callbacks with the chaining setters,
 * then call share. share checks isAvailable before handing control to the subclass's launch. If
 * the check fails, only the error callback runs, with code 3. Otherwise launch runs, followed by
 * the launch callback.
 */
package com.tencent.wemeet.sdk.sharing

import android.app.Activity
import android.content.Context

/**
 * 分享
 */
abstract class Sharing {
    private var successListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var errorListener: ((SharingException) -> Unit)? = null
    private var launchListener: (() -> Unit)? = null

    fun getOnSuccess(): (() -> Unit)? {
        return successListener
    }

    fun getOnCancel(): (() -> Unit)? {
        return cancelListener
    }

    fun getOnError(): ((SharingException) -> Unit)? {
        return errorListener
    }

    /**
     * 分享请求码
     */
    open fun getRequestCode(): Int {
        // Returns -1 unless a subclass overrides it.
        return -1
    }

    open fun isAvailable(context: Context): Boolean {
        // Defaults to available, so share goes straight to launch unless a subclass overrides
        // this.
        return true
    }

    /**
     * Each setter replaces any earlier callback and returns this, so calls can be chained.
     */
    fun setOnSuccess(callback: () -> Unit): Sharing {
        successListener = callback
        return this
    }

    fun setOnCancel(callback: () -> Unit): Sharing {
        cancelListener = callback
        return this
    }

    fun setOnError(callback: (SharingException) -> Unit): Sharing {
        errorListener = callback
        return this
    }

    fun setOnLaunch(callback: () -> Unit): Sharing {
        launchListener = callback
        return this
    }

    /**
     * 启动分享
     */
    abstract fun launch(activity: Activity)

    fun share(activity: Activity) {
        if (!isAvailable(activity)) {
            // The activity is passed as the Context, and launch is never reached on this path.
            errorListener?.invoke(SharingException(this, 3, "app not installed"))
            return
        }
        launch(activity)
        // Runs only after launch returns normally; an exception thrown by launch skips it.
        launchListener?.invoke()
    }
}
