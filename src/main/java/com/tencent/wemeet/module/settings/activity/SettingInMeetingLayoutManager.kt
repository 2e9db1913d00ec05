/*
 * Linear list layout for a SettingInMeetingActivity that, unlike the SettingActivity managers,
 * lets its own list scroll vertically.
 */
package com.tencent.wemeet.module.settings.activity

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 允许纵向滚动的 LayoutManager。
 */
class SettingInMeetingLayoutManager(activity: SettingInMeetingActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = true
}
