/*
 * Activity that hands its constructor-supplied layout id to BaseActivity through layoutResId.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Android
 * uses to create activities.
 */
class CloudRecordShareSheetActivity(
    private val layoutId: Int = R.layout.wm_activity_cloud_record_share_sheet
) : BaseActivity() {

    override val layoutResId: Int get() {
        return this.layoutId
    }
}
