package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import android.os.IInterface
import com.tencent.wemeet.ipc.callSafely
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

/**
 * Calls [call] on [cr] and blocks until the remote side reports its result bundle.
 */
fun <T : IInterface> callSafelyBlock(cr: T?, call: T.(cb: ResultCallback) -> Unit): Bundle {
    // Blocks the calling thread until the remote side replies. If it never calls back, this waits
    // forever.
    val deferred = CompletableDeferred<Bundle>()
    val cb = DeferredBundleCallback(deferred)
    return runBlocking {
        // A null from callSafely means the call failed, for example because the binder is dead. An
        // empty Bundle is then returned so no one waits for a result that will not come.
        if (callSafely(cr) { call(cb) } == null) {
            Bundle()
        } else {
            deferred.await()
        }
    }
}
