/*
 * Shows a short sharing-success toast using the application context. The single successToast
 * instance is the success handler that SharingCreateCallback installs.
 */
package com.tencent.wemeet.module.record.share

import android.widget.Toast
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.app.AppContextHolder

internal class SharingSuccessToast : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            AppContextHolder.getAppCtx(),
            R.string.wm_meeting_sharing_success,
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        val successToast = SharingSuccessToast()
    }
}
