/*
 * Always hands back the ServiceServer singleton as the binder and ignores params. @Keep keeps the
 * class, which createWMPService names by class.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.Keep
import com.tencent.wemeet.ipc.IBinderFactory
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@Keep
class ServiceServerBinderFactory : IBinderFactory {
    override fun createBinder(params: Bundle?, callback: (IBinder?) -> Unit) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        callback(ServiceServer)
    }
}
