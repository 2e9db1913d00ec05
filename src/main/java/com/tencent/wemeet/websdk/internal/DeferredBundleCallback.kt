/*
 * Completes the deferred with the reply bundle, which wakes the await in callSafelyBlock.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import kotlinx.coroutines.CompletableDeferred

internal class DeferredBundleCallback(private val deferred: CompletableDeferred<Bundle>) :
    ResultCallback.Stub() {
    override fun onResult(result: Bundle) {
        deferred.complete(result)
    }
}
