/*
 * Hands a prepared Sharing to its activity, with success and error callbacks built from the same
 * weak reference; no cancel callback is set. If the activity is already gone, the result is
 * dropped without sharing.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import com.tencent.wemeet.module.invite.viewmodel.MeetingSharingViewModel
import com.tencent.wemeet.sdk.sharing.Sharing
import java.lang.ref.WeakReference

internal class WeakActivityCallback(private val activityRef: WeakReference<Activity>) :
    MeetingSharingViewModel.ShareCallback {
    override fun onShareResult(sharing: Sharing, flag: Boolean) {
        val activity = activityRef.get() ?: return
        val callback = this
        sharing.setOnSuccess(ShareSuccessCallback(callback.activityRef))
            .setOnError(ShareErrorCallback(callback.activityRef))
            .share(activity)
    }

}
