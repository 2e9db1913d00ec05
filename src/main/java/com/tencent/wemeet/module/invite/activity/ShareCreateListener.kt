/*
 * When the view model delivers a Sharing object, runs it from the activity if the weak reference
 * still holds one, and drops it otherwise. The success, cancel and error handlers are empty, and
 * isSuccess is not checked.
 */
package com.tencent.wemeet.module.invite.activity

import android.app.Activity
import com.tencent.wemeet.module.invite.viewmodel.MeetingSharingViewModel
import com.tencent.wemeet.sdk.sharing.Sharing
import java.lang.ref.WeakReference

internal class ShareCreateListener(private val activityRef: WeakReference<Activity>) :
    MeetingSharingViewModel.ShareCallback {
    override fun onShareResult(sharing: Sharing, isSuccess: Boolean) {
        val currentActivity = activityRef.get() ?: return
        sharing.setOnSuccess { }
            .setOnCancel { }
            .setOnError { }
            .share(currentActivity)
    }
}
