/*
 * Linear list layout for a SettingActivity whose RecyclerView ignores vertical drags because
 * canScrollVertically reports false.
 */
package com.tencent.wemeet.module.settings.activity

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 禁止纵向滚动的 LayoutManager。
 */
class SettingFixedLayoutManager(activity: SettingActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}
