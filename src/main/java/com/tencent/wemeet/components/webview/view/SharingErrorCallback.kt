/*
 * Handles a failed share by first logging the exception's detail and then showing a toast chosen
 * by its error code. Error code 3 uses the resource id returned by the sharing client's
 * getRequestCode(); any other code shows a generic share-error string. If no exception is thrown,
 * the handler ends by logging the action code given at construction.
 */
package com.tencent.wemeet.components.webview.view

import android.widget.Toast
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class SharingErrorCallback(private val sharingClient: Sharing, private val action: Int) : (SharingException) -> Unit {
    override fun invoke(e: SharingException) {
        LoggerHolder.log(4, LogTag.DEFAULT.name, e.detail, null, "unknown_file", "unknown_method", 0)
        // For error code 3, the toast text's resource id comes from the sharing client, not from
        // the exception.
        if (e.errorCode == 3) {
            val resId = sharingClient.getRequestCode()
            if (resId > 0) {
                WmToast.makeToast(
                    AppContextHolder.getContext(), resId, Toast.LENGTH_SHORT
                ).show()
            } else {
                // A non-positive id throws an exception out of invoke, naming e.sharing. The toast
                // and the closing log line are then skipped, but the detail was already logged
                // above.
                throw IllegalArgumentException("unknown sharing type: ${e.sharing}")
            }
        } else {
            WmToast.makeToast(
                AppContextHolder.getContext(),
                R.string.wm_message_center_share_error,
                Toast.LENGTH_SHORT
            ).show()
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "share ERROR for action : $action",
            null, "unknown_file", "unknown_method", 0
        )
    }
}
