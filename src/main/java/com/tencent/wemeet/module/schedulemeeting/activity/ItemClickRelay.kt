/*
 * Turns a click on a list item into a view-model event: it logs whether the meeting view is on its
 * last page and the adapter's id for the clicked position, then sends the page number to the
 * view's view model.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * View的点击事件事件分发
 */
class ItemClickRelay(
    private val meetingView: AfterScheduledMeetingView
) : AfterScheduledMeetingRecycleView.OnItemClickListener {

    override fun onItemClick(adapterPosition: Int) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "AfterScheduledMeetingView , item  click , isLastPage=${meetingView.isLastPage()} url=${meetingView.binding.rvAdvertisementList.adapter?.getItemId(adapterPosition)} ",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // page_number is 1-based and sent as a string, so adapter position 0 becomes "1".
        meetingView.getViewModel().handle(
            226804,
            Variant.ofMap(
                "page_number" to (adapterPosition + 1).toString(),
            )
        )
    }
}
