/*
 * Turns taps on search result rows into view-model commands chosen by the row's select_status,
 * then empties the search box.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

internal class InviteSearchUserSelectListener(val view: InviteSearchUserListView) : AvatarListAdapter.OnItemClickListener<Variant.Map> {
    /**
     * Long presses have no effect.
     */
    override fun onItemLongClick(pos: Int, data: Variant.Map) {
    }

    override fun onItemClick(pos: Int, data: Variant.Map) {
        onSelectStatusChanged(pos, data)
    }

    /**
     * A status of 0 sends command 4 and a status of 1 sends command 5, each with the row position
     * and each followed by clearSearchText. Any other value does nothing and keeps the search
     * text.
     */
    private fun onSelectStatusChanged(pos: Int, data: Variant.Map) {
        val selectStatus = data.getInt("select_status")
        when (selectStatus) {
            0 -> {
                getViewModel(view).handle(
                    4,
                    Variant.ofInt(pos)
                )
                view.clearSearchText()
            }
            1 -> {
                getViewModel(view).handle(
                    5,
                    Variant.ofInt(pos)
                )
                view.clearSearchText()
            }
            else -> {
            }
        }
    }
}
