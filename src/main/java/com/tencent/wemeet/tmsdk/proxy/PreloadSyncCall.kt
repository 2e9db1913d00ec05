/*
 * Makes the preload synchronous IPC call on the IO dispatcher, so the suspending caller's thread
 * is not blocked. A SyncCallException is only logged as a warning and never reaches the caller.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.SyncCallException
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程上发起预加载同步调用，失败时仅记录警告
 */
internal suspend fun preloadSyncCall(service: InternalServiceProxy) {
    withContext(Dispatchers.IO) {
        try {
            // The call's result is discarded, so Any? just satisfies the generic type.
            service.invokeSync<Any?>(Const.Action.PRELOAD_SYNC_CALL)
        } catch (e: SyncCallException) {
            SDKLogUtils.warn { "preloadSyncCall failed!!" }
        }
    }
}
