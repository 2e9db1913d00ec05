/*
 * Lets local code show or cancel a remotely hosted toast by id through the owner's callbacks,
 * logging and swallowing any RemoteException.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.os.RemoteException

import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ToastHandle(private val owner: RemoteViewModelStub, private val id: Long) : WmToast {

    override fun cancel() {
        try {
            owner.callbacks.disposeToast(id)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun setToastCancelListener(listener: WmToast.CancelListener) {
        // Registering a cancel listener always throws here, so callers must not use it on this
        // handle.
        throw UnsupportedOperationException()
    }

    override fun show() {
        try {
            owner.callbacks.showToast(id)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }
}
