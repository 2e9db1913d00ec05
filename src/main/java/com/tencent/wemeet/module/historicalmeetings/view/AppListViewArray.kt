/*
 * Collects the holder's four app item bindings into a list ordered first to fourth, so callers can
 * reach each slot by index.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.module.historicalmeetings.binding.AppListItem

internal class AppListViewArray(
    private val holder: HistoryMeetingInfoView.AppListHolder,
) : () -> ArrayList<AppListItem> {
    fun getAppItems(): ArrayList<AppListItem> {
        // Each call builds a new list, so changes a caller makes to it do not carry over to later
        // calls.
        return arrayListOf(
            holder.binding.appFirst,
            holder.binding.appSecond,
            holder.binding.appThird,
            holder.binding.appFourth
        )
    }

    override fun invoke(): ArrayList<AppListItem> {
        return getAppItems()
    }
}
