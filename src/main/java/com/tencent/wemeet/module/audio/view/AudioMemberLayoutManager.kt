/*
 * Extends the fixed grid so that each finished layout pass updates the audio view's page indicator
 * and visible range. When the list is idle, the pass also sends the visible members to the view
 * model as a rect-changed event.
 */
package com.tencent.wemeet.module.audio.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.list.FixedGridLayoutManager

class AudioMemberLayoutManager(
    private val audioView: InMeetingAudiosView,
    private val audiosRecyclerView: InMeetingAudiosRecyclerView,
    rows: Int,
    columns: Int,
    ) : FixedGridLayoutManager(rows, columns) {

    override fun onLayoutFinished(page: Int, start: Int, end: Int) {
        super.onLayoutFinished(page, start, end)
        audioView.run {
            updateIndicator(page)
            visibleStart = start
            visibleEnd = end
            // Mid-scroll passes are skipped here; AudioPagingCallback.onScrollIdle sends the event
            // once scrolling stops.
            if (audiosRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                members.subListOrNull(visibleStart, visibleEnd + 1)?.let {
                    viewModel.handle(InMeetingAudiosView.EVENT_MEMBER_RECT_CHANGED, it)
                }
            }
        }
    }
}
