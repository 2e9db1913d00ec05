/*
 * Collects the view's listState through slowCollect, using the values 150 and 1000, and forwards
 * each emitted list to invokeWithVisibleList.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.appcommon.coroutines.slowCollect

private suspend fun collectVisibleList(view: InMeetingVideosRecyclerView) {
    view.listState.slowCollect(150L, 1000L) { list ->
        invokeWithVisibleList(view, list)
    }
}
