package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.module.historicalmeetings.binding.AppListItem

internal class AppListViewArray(
    private val holder: HistoryMeetingInfoView.ViewHolderAppList,
) : () -> ArrayList<AppListItem> {
    fun getAppItems(): ArrayList<AppListItem> {
        // Builds a new list on each call; the order item1 to item4 sets index 0 to 3, so callers
        // indexing by position rely on it.
        return arrayListOf(
            holder.binding.appItem1,
            holder.binding.appItem2,
            holder.binding.appItem3,
            holder.binding.appItem4
        )
    }

    override fun invoke(): ArrayList<AppListItem> {
        return getAppItems()
    }
}
