package com.tencent.wemeet.ipc

import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.RemoteException
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CompletableDeferred

fun <T : IInterface, R> callSafely(thisObj: T?, function: T.() -> R?): R? {
    // Off the main looper, the call runs directly on the current thread.
    return if (Looper.myLooper() != Looper.getMainLooper()) {
        thisObj.callIfBinderAlive(function)
    } else {
        val uiThreadId = CrossCallUtil.instance.getUiThreadId().get()
        // -1 means no ui thread id has been recorded, so there is no waiting binder thread to hand
        // off to.
        if (uiThreadId == -1L) {
            thisObj.callIfBinderAlive(function)
        } else {
            var result: R? = null
            // Executed by the waiting binder thread, which then wakes the ui thread up again.
            CrossCallUtil.instance.runBinderTask(CrossCallUtil.instance.getUiThreadId().get()) {
                result = thisObj.callIfBinderAlive(function)
                CrossCallUtil.instance.awakeUiTask()
                // Returning false keeps the binder thread waiting for further tasks after this
                // one.
                false
            }
            // Blocks the main thread until awakeUiTask runs, so result is set before it is read.
            CrossCallUtil.instance.waitUiTask()
            result
        }
    }
}

/** Receiver form of [callSafely], as most callers write it. */
@JvmName("callSafelyOn")
fun <T : IInterface, R> T?.callSafely(function: T.() -> R?): R? = callSafely(this, function)

internal fun <T : IInterface, R> T?.callIfBinderAlive(function: T.() -> R?): R? {
    if (this == null) {
        return null
    }
    // Both checks run before the call; a binder that dies between them and the call surfaces as
    // RemoteException, which yields null.
    return if (asBinder().isBinderAlive && asBinder().pingBinder()) {
        try {
            return function()
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "this = $this, crossCall failed. \n${e.stackTraceToString()}", null, "unknown_file", "unknown_method", 0)
            null
        }
    } else {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "this = $this, binder is not alive", null, "unknown_file", "unknown_method", 0)
        null
    }
}

fun <T : IInterface> T.isBinderAvailable() = asBinder().isBinderAlive && asBinder().pingBinder()

/**
 * Links a death recipient to this binder, runs [call], then awaits [deferred]. A binder that dies
 * before the answer, or is already dead when linked, completes the deferred with null. The
 * recipient is unlinked once the await ends, however it ends.
 */
internal suspend fun <T> IBinder.awaitUnlessDead(deferred: CompletableDeferred<T?>, call: () -> Unit): T? {
    val deathRecipient = IBinder.DeathRecipient { deferred.complete(null) }
    val linked = try {
        linkToDeath(deathRecipient, 0)
        true
    } catch (e: RemoteException) {
        deferred.complete(null)
        false
    }
    call()
    return try {
        deferred.await()
    } finally {
        if (linked) unlinkToDeath(deathRecipient, 0)
    }
}


internal fun <T, R> crossRunOnUiBlock(thisObj: T, block: (T) -> R): R {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        return block(thisObj)
    }
    var result: R? = null
    val callThreadId = Thread.currentThread().id
    CrossCallUtil.instance.runUiTask {
        try {
            result = block(thisObj)
        } finally {
            // The block's result is written before the caller is woken, so it is visible once
            // waitBinderTask returns; a block that throws still wakes the caller.
            CrossCallUtil.instance.awakeBinderTask(callThreadId)
        }
        return@runUiTask false
    }
    CrossCallUtil.instance.waitBinderTask(callThreadId)
    // A block that legitimately returns null is reported as an error here.
    return result ?: throw IllegalStateException("crossRunOnUiBlock result = null")
}
