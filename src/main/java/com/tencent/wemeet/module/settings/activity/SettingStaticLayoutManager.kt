/*
 * A third identical non-scrolling linear layout for a SettingActivity, matching
 * SettingFixedLayoutManager and SettingNoScrollLayoutManager.
 */
package com.tencent.wemeet.module.settings.activity

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 禁止纵向滚动的 LayoutManager。
 */
class SettingStaticLayoutManager(activity: SettingActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}
