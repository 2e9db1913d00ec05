/*
 * Declares an activity that only shows an announcement layout, with the layout id injectable
 * through the constructor.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.BaseActivity

class AnnouncementActivity(private val layoutId: Int = R.layout.wm_activity_announcement) : BaseActivity() {
    override val layoutResId: Int get() {
        return layoutId
    }
}
