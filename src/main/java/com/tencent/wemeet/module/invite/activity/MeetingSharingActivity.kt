/*
 * Hosts the meeting sharing layout and registers itself with DialogManager once its layout is
 * created. It unregisters in onDestroy, so the manager holds it only while it is alive.
 */
package com.tencent.wemeet.module.invite.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.manager.DialogManager

class MeetingSharingActivity(@LayoutRes override val layoutResId: Int = R.layout.wm_meeting_sharing_activity) :
    BaseActivity() {

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        DialogManager.instance.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogManager.instance.removeActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // Passing 0, 0 turns off the transition animation when the activity pauses.
        overridePendingTransition(0, 0)
    }
}
