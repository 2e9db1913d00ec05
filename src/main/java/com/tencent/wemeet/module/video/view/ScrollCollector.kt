/*
 * Scrolls the paging helper to each emitted value, truncated to an Int position.
 */
package com.tencent.wemeet.module.video.view

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollCollector(private val view: InMeetingVideosRecyclerView) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        view.pagingScrollHelper.scrollToPosition(value.toInt())
    }
}
