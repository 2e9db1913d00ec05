/*
 * Linear list layout for a SettingActivity that behaves the same as SettingFixedLayoutManager and
 * never scrolls vertically itself.
 */
package com.tencent.wemeet.module.settings.activity

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 禁止纵向滚动的 LayoutManager。
 */
class SettingNoScrollLayoutManager(activity: SettingActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}
