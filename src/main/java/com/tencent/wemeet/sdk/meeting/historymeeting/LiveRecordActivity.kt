/*
 * Hosts the live record screen: it inflates a layout resource, by default wm_activity_live_record,
 * and paints the status bar white once the layout exists.
 */
package com.tencent.wemeet.sdk.meeting.historymeeting

import android.graphics.Color
import android.os.Bundle
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class LiveRecordActivity(
    private val layoutRes: Int = R.layout.wm_activity_live_record
) : BaseActivity() {
    override val layoutResId: Int get() {
        return layoutRes
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        window.statusBarColor = Color.WHITE
    }
}
