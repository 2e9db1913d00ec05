/*
 * Hosts the host key input screen, whose layout comes from the constructor parameter. It logs a
 * line when destroyed and turns off the transition animation when paused.
 */
package com.tencent.wemeet.module.member.activity

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class HostKeyInputActivity(private val layoutId: Int = R.layout.wm_host_key_input_activity): BaseActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun onDestroy() {
        super.onDestroy()
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "host_key_event, host key activity dismiss",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both the enter and exit animations shows the transition without animation.
        overridePendingTransition(0, 0)
    }
}
