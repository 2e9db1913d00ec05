/*
 * Turns taps on search result rows into view-model commands, choosing the command from the row's
 * current select_status.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

internal class InviteSearchUserCheckListener(val view: InviteSearchUserListView) : AvatarListAdapter.OnItemClickListener<Variant.Map> {
    override fun onItemLongClick(pos: Int, data: Variant.Map) {
    }

    override fun onItemClick(pos: Int, data: Variant.Map) {
        onCheckStatusChanged(pos, data)
    }

    /**
     * A select_status of 0 sends command 12 and a status of 1 sends command 13, each with the row
     * position. Any other value, such as 2, sends nothing, so that tap is dropped.
     */
    private fun onCheckStatusChanged(pos: Int, data: Variant.Map) {
        val selectStatus = data.getInt("select_status")
        when (selectStatus) {
            0 -> {
                getViewModel(view).handle(
                    12,
                    Variant.ofInt(pos)
                )
            }
            1 -> {
                getViewModel(view).handle(
                    13,
                    Variant.ofInt(pos)
                )
            }
            else -> {
            }
        }
    }
}
