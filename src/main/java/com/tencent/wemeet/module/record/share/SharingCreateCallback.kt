/*
 * Takes the Sharing built by the view model, runs it against the activity with the shared success
 * and failure toasts, then finishes the sheet.
 */
package com.tencent.wemeet.module.record.share

import android.app.Activity
import com.tencent.wemeet.sdk.sharing.Sharing
import java.lang.ref.WeakReference

class SharingCreateCallback(private val activityRef: WeakReference<Activity>, private val sheet: CloudRecordShareActionSheet) :
        CloudRecordSharingViewModel.SharingCreateListener {
  override fun onSharingCreated(sharing: Sharing) {
        val activity = activityRef?.get()
        activity?.let {
            sharing.setOnSuccess(SharingSuccessToast.successToast)
                .setOnError(SharingFailureToast.failureToast)
                .share(it)
        }
        // This runs even when the activity is gone, so the sheet closes either way.
        sheet.finishSheet()
    }
}
