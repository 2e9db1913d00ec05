/*
 * Invokes block on the service via callSafely with target, then suspends on deferred. A null
 * callSafely result completes deferred with an empty Bundle; otherwise the await lasts until
 * deferred is completed elsewhere.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import android.os.IInterface
import com.tencent.wemeet.ipc.callSafely
import kotlinx.coroutines.CompletableDeferred

internal suspend fun callSafelyBlock(
    service: IInterface,
    deferred: CompletableDeferred<Bundle>,
    block: (IInterface, ResultCallback) -> Unit,
    target: DeferredBundleCallback
): Bundle? {
    val result = callSafely(service) {
        block(this, target)
    }
    if (result == null) {
        // callSafely返回null时，以空Bundle完成
        deferred.complete(Bundle())
    }
    return deferred.await()
}
