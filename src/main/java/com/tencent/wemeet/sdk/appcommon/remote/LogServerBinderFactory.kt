/*
 * Serves the single LogServer binder for every request and ignores params.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.Keep
import com.tencent.wemeet.ipc.IBinderFactory

@Keep
class LogServerBinderFactory : IBinderFactory {
    override fun createBinder(params: Bundle?, callback: (IBinder?) -> Unit) {
        callback(LogServer)
    }
}
