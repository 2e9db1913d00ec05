/*
 * Exposes a remotely hosted alert as a local dialog handle: show, update and dismiss each pass the
 * alert's id to the owner's callbacks. A RemoteException from any of these calls is logged and
 * swallowed, so the caller never sees the failure.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.os.RemoteException

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class AlertDialogHandle(
    private val owner: RemoteViewModelStub,
    private val id: Long
) : StatefulViewModel.IAlertDialog {

    override fun dismiss() {
        try {
            owner.callbacks.disposeAlert(id)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun show() {
        try {
            owner.callbacks.showAlert(id)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun update(params: Variant) {
        try {
            // The new params travel with the id each time; this handle keeps no copy of them.
            owner.callbacks.updateAlert(id, params)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }
}
