/*
 * Adapts a nullable BinderCallback to a function taking a binder: each call logs the factory class
 * name and the binder, then passes the binder, which may be null, to the listener through
 * callSafely.
 */
package com.tencent.wemeet.ipc

import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class MainBinderAction(private val listener: BinderCallback?, private val factoryClassName: String) :
    (IBinder?) -> Unit {
    override fun invoke(binder: IBinder?) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "callback, factoryClsName = $factoryClassName, it = $binder",
            null, "unknown_file", "unknown_method", 0
        )
        callSafely(listener) { onBinderReceived(binder) }
    }
}
