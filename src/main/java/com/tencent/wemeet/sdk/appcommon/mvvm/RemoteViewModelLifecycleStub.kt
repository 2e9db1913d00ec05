/*
 * Answers remote create requests with one shared stub object, building a new RemoteViewModelStub
 * from module, type and callbacks for each call.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.IRemoteViewModel
import com.tencent.wemeet.sdk.appcommon.IRemoteViewModelCallbacks
import com.tencent.wemeet.sdk.appcommon.IRemoteViewModelLifecycle
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object RemoteViewModelLifecycleStub : IRemoteViewModelLifecycle.Stub() {
    override fun create(
        module: String,
        type: Int,
        props: IntArray?,
        callbacks: IRemoteViewModelCallbacks,
    ): IRemoteViewModel = runCatching {
        RemoteViewModelStub(module, type, callbacks)
    }.getOrElse {
        LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        throw it
    }
}
