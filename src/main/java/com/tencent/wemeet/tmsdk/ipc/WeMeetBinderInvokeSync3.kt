/*
 * Runs a service action for a synchronous call and fills the caller's bundle with code 0 and the
 * action's return value. The service lookup by type, the action call with the session's remote
 * callback, and both bundle writes all happen on the main dispatcher, and the same bundle instance
 * is returned.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle
import com.tencent.wemeet.tmsdk.impl.ServiceRegistry
import com.tencent.wemeet.tmsdk.util.BundleFormatter
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class WeMeetBinderInvokeSync3(
    private val result: Bundle,
    private val serviceType: Const.ServiceType,
    private val action: Const.Action,
    private val params: Bundle?,
    private val session: WeMeetBinder
) : suspend (CoroutineScope) -> Bundle {
    override suspend fun invoke(scope: CoroutineScope): Bundle {
        // The service action runs on the main thread; its return value is stored under "result"
        return withContext(Dispatchers.Main) {
            // Code is written before the action runs, while the result key is written only if the
            // action returns.
            result.putInt("code", 0)
            BundleFormatter.putAny(
                result,
                "result",
                ServiceRegistry.getServiceImpl(serviceType)
                    .invokeAction(action, params, session.getRemoteCallback())
            )
            // Logged after both writes, so the message shows the code and the result.
            SDKLogUtils.info { "invoke sync result: $result" }
            result
        }
    }
}
