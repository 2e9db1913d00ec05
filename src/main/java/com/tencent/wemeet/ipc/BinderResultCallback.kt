/*
 * Binder callback stub that hands a binder sent back by a remote process to the waiting caller by
 * completing the deferred it was built with.
 */
package com.tencent.wemeet.ipc

import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CompletableDeferred

/**
 * 给远程调用使用的 [BinderCallback]
 */
class BinderResultCallback(
    private val deferred: CompletableDeferred<IBinder?>,
    private val factoryClsName: String?,
) : BinderCallback.BinderCallbackStub() {
    override fun onBinderReceived(binder: IBinder?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "callback, factoryClsName = $factoryClsName, binder = $binder", null, "unknown_file", "unknown_method", 0)
        // Only the first completion counts, so a later call leaves the earlier result in place.
        deferred.complete(binder)
    }
}
