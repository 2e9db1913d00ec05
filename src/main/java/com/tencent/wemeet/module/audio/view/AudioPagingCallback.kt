/*
 * Ignores page changes and, once paging scroll stops, sends the members in the stored inclusive
 * visible range to the view model.
 */
package com.tencent.wemeet.module.audio.view

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.list.RecyclerViewPagingScrollHelper

class AudioPagingCallback(private val audioView: InMeetingAudiosView) :
    RecyclerViewPagingScrollHelper.PageChangeListener {
    override fun onPageChanged(pageIndex: Int) {
        //no need handle
    }

    override fun onScrollIdle() {
        val visibleMembers = audioView.run {
            // visibleEnd is inclusive, so 1 is added for the exclusive sublist end; a null result
            // sends nothing.
            members.subListOrNull(visibleStart, visibleEnd + 1)
        } ?: return
        audioView.viewModel.handle(InMeetingAudiosView.EVENT_MEMBER_RECT_CHANGED, visibleMembers)
    }
}
