/*
 * Turns the received binder into an IActivityManagerService proxy through the AIDL stub. It then
 * completes BinderController's service deferred with a holder for that proxy.
 */
package com.tencent.wemeet.sdk.app

import android.os.IBinder

/**
 * 收到 binder 后，用其服务接口完成等待中的结果
 */
internal object BinderReadyCallback : (IBinder?) -> Unit {
    override fun invoke(binder: IBinder?) {
        BinderController.serviceDeferred().complete(BinderController.ServiceHolder(IActivityManagerService.Stub.asInterface(binder)))
    }
}
