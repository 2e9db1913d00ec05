/*
 * Hosts the cloud-record settings screen from the layout returned by layoutResId, and sends the
 * back key to the settings view before the activity's own back handling.
 */
package com.tencent.wemeet.module.record.activity.cloudrecord

import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.view.CloudRecordSettingView
import com.tencent.wemeet.sdk.base.BaseActivity

class CloudRecordSettingActivity(
    private val layoutId: Int = R.layout.wm_activity_cloud_record_setting
) : BaseActivity() {
    override val layoutResId: Int get() {
        return layoutId
    }

    override fun onBackPressed() {
        // The !! throws if the layout has no view with this id, so any replacement layout must
        // keep it.
        findViewById<CloudRecordSettingView>(R.id.activityMeetingSetting)!!.onBackPressed()
        super.onBackPressed()
    }
}
