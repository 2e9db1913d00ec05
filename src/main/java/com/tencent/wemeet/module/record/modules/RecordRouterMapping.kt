/*
 * Maps three page scheme strings to the activities that open them: the history list, the
 * share-setting web page and the settings screen. Each target holds only the activity class, and
 * the share-setting page reads its id, url and from values from the launch intent extras.
 */
package com.tencent.wemeet.module.record.modules

import com.tencent.wemeet.module.record.activity.cloudrecord.CloudRecordSettingActivity
import com.tencent.wemeet.module.record.activity.cloudrecord.CloudRecordShareSettingWebActivity
import com.tencent.wemeet.module.record.activity.cloudrecord.HistoryCloudRecordActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object RecordRouterMapping : RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/history/cloud_record_list" to RouterActivityTarget(HistoryCloudRecordActivity::class.java),
        "wemeet://page/cloud_record_share_setting" to RouterActivityTarget(CloudRecordShareSettingWebActivity::class.java),
        "wemeet://page/cloud_record_setting" to RouterActivityTarget(CloudRecordSettingActivity::class.java)
    )
}
