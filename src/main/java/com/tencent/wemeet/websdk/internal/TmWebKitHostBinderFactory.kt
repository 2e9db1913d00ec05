/*
 * Builds the host-side binder by reading the remote session binder from the params, linking
 * WebKitHost to it, and then passing WebKitHost to the callback.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.Keep
import com.tencent.wemeet.ipc.IBinderFactory

@Keep
internal class TmWebKitHostBinderFactory : IBinderFactory {

    override fun createBinder(params: Bundle?, callback: (IBinder?) -> Unit) {
        // A null bundle or an absent "session" binder throws here, so the callback is never
        // invoked.
        val proxy = RemoteWebKit.Stub.asInterface(params?.getBinder("session"))
            ?: throw IllegalStateException("session proxy is null")
        // The host is linked before the callback sees it.
        WebKitHost.apply { linkRemoteHost(proxy) }.let(callback)
    }
}
