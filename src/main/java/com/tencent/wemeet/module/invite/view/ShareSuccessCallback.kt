/*
 * Shows a short success toast when invoked as a share's no-argument callback. It holds the
 * activity weakly and does nothing if the activity has been collected.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import android.widget.Toast
import com.tencent.wemeet.module.invite.R
import java.lang.ref.WeakReference

internal class ShareSuccessCallback(
    private val activityRef: WeakReference<Activity>
) : Function0<Unit> {
    override fun invoke() {
        val activity = activityRef.get() ?: return
        Toast.makeText(activity, R.string.wm_meeting_sharing_success, Toast.LENGTH_SHORT).show()
    }
}
