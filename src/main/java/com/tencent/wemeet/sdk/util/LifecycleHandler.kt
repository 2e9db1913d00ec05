/*
 * Handler that registers itself with its owner's lifecycle when built and, on ON_DESTROY,
 * unregisters and drops all pending work, so nothing queued runs after the owner is destroyed.
 */
package com.tencent.wemeet.sdk.util

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 *功能：Handler和生命周期绑定，生命周期结束，Handler消息自动清除
 */
class LifecycleHandler constructor(
    private val owner: LifecycleOwner,
    looper: Looper = Looper.getMainLooper(),
    callback: Callback? = null
) : Handler(looper, callback),
    LifecycleObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        owner.lifecycle.removeObserver(this)
        // A null token matches every callback and message in the queue, not only those posted with
        // a null token.
        removeCallbacksAndMessages(null)
    }

}
