package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.provider.ScrollFlowProvider

private suspend fun watchScroll(
    onScrollHolder: ScrollFlowProvider,
    view: InMeetingVideosRecyclerView
) {
    // Suspends while scroll events are collected; each one goes to a ScrollCollector bound to the
    // view.
    onScrollHolder.getFlow().collect(ScrollCollector(view))
}
