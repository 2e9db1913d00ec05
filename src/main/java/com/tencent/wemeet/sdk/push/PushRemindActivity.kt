/*
 * Hosts a JoinFromNotificationView and, on each new intent, has it send router data to its view
 * model again; throws if appPushView is absent.
 */
package com.tencent.wemeet.sdk.push

import android.content.Intent
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class PushRemindActivity(layoutId: Int = R.layout.wm_activity_push_remind) : BaseActivity() {
    override val layoutResId: Int = layoutId

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        findViewById<JoinFromNotificationView>(R.id.appPushView)!!.setRouterDate()
    }
}
