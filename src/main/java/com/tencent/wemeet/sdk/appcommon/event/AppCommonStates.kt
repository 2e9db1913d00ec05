/*
 * Records that AppCommon has loaded and exposes that fact three ways: a volatile flag to poll, a
 * suspending wait, and a sticky EventBus event that late subscribers still receive.
 */
package com.tencent.wemeet.sdk.appcommon.event

import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import org.greenrobot.eventbus.EventBus

/**
 * 状态: AppCommon的状态.
 */
object AppCommonStates {
    @Volatile
    var appCommonLoaded: Boolean = false
        private set

    private val loadedDeferred: CompletableDeferred<Boolean> = CompletableDeferred()

    suspend fun awaitLoaded() {
        loadedDeferred.await()
    }

    fun setAppCommonLoaded() {
        assert(Looper.getMainLooper() == Looper.myLooper())
        appCommonLoaded = true
        // Completing the deferred resumes every pending awaitLoaded caller, and any later call
        // returns at once.
        loadedDeferred.complete(true)
        EventBus.getDefault().postSticky(AppCommonLoadedEvent)
    }
}
