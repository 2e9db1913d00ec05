/*
 * Hosts the history cloud-record list screen from the layout given through layoutResId. It paints
 * the status bar white only after the base layout setup has run.
 */
package com.tencent.wemeet.module.record.activity.cloudrecord

import android.graphics.Color
import android.os.Bundle
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.sdk.base.BaseActivity

class HistoryCloudRecordActivity(
    private val layoutId: Int = R.layout.wm_activity_history_cloud_record
) : BaseActivity() {
    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        window.statusBarColor = Color.WHITE
    }

    override val layoutResId: Int get() {
        return layoutId
    }
}
