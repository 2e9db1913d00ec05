/*
 * Keeps a dedicated HandlerThread and its Handler alive only as long as the owner's lifecycle.
 * Construction registers the observer, starts the thread and builds the Handler on its looper.
 * ON_DESTROY undoes these steps in order: it unregisters, clears queued work and quits the thread.
 */
package com.tencent.wemeet.sdk.util

import android.os.Handler
import android.os.Handler.Callback
import android.os.HandlerThread

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 *功能：Handler绑定生命周期，生命周期结束，Handler消息自动清除
 */
class LifecycleThreadHandler constructor(
    lifecycleOwner: LifecycleOwner,
    callback: Callback? = null
) : LifecycleObserver {

    private val owner: LifecycleOwner
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null

    init {
        this.owner = lifecycleOwner
        owner.lifecycle.addObserver(this)
        handlerThread = HandlerThread("LifecycleHandlerThread")
        handlerThread?.let {
            // start() must come before reading looper, which waits until the thread has created it
            // and is null if the thread isn't alive.
            it.start()
            it.looper?.let { looper ->
                handler = Handler(looper, callback)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        owner.lifecycle.removeObserver(this)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // The queue was cleared just above, so quitSafely has no pending messages left to deliver
        // before the looper stops.
        handlerThread?.quitSafely()
        handlerThread = null
    }

}
