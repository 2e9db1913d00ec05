/*
 * Returns the single shared stub to the callback synchronously, whatever params holds, so every
 * request receives the same binder.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.Keep
import com.tencent.wemeet.ipc.IBinderFactory

@Keep
internal class RemoteViewModelLifecycleBinderFactory : IBinderFactory {
    override fun createBinder(params: Bundle?, binderBlock: (IBinder?) -> Unit) {
        binderBlock(RemoteViewModelLifecycleStub)
    }
}
