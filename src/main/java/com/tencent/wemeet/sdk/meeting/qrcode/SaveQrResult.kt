/*
 * Reports the outcome of a QR image save: shows a success or failure toast, then calls the view
 * model's handle with 706842 and a map carrying a result code.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.uikit.toast.WmToast

internal suspend fun MeetingQRCodeView.showSaveQrResult(success: Boolean) {
    if (success) {
        // The toast is created on the application context, while its text is resolved from the
        // view's context.
        WmToast.makeText(
            AppContextHolder.appContext(),
            WmToast.successType(),
            this.context.getString(R.string.wm_qr_code_save_success),
            0
        ).show()
        getViewModel().handle(
            706842,
            Variant.newMap().also {
                // A successful save is reported with result 0.
                it.set("MeetingQrcodeShareSaveQrcodeImageFields_kIntegerResult", 0)
            }
        )
    } else {
        WmToast.makeText(
            AppContextHolder.appContext(),
            WmToast.failType(),
            this.context.getString(R.string.wm_qr_save_img_fail),
            0
        ).show()
        getViewModel().handle(
            706842,
            Variant.newMap().also {
                // A failed save is reported with result 3 under the same key, so the receiver
                // reads one field for both outcomes.
                it.set("MeetingQrcodeShareSaveQrcodeImageFields_kIntegerResult", 3)
            }
        )
    }
}
