/*
 * Function object that receives a created binder, which may be null, logs it at level 6 with the
 * factory class name, and forwards it to the connector.
 */
package com.tencent.wemeet.ipc

import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class RemoteBinderReceiver(
    private val connector: BinderCallback,
    private val factoryClassName: String
) : (IBinder?) -> Unit {
    override fun invoke(it: IBinder?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "RemoteCommunicateCtrl::createRemoteBinder, callback, factoryClsName = $factoryClassName, it = $it",
            null, "unknown_file", "unknown_method", 0)
        // A null binder is passed on as is, with no filtering here.
        connector.callSafely {
            onBinderReceived(it)
        }
    }
}
