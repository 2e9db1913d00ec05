/*
 * Sends a newly visible list of stream ids to the view model and records it on the view. This
 * happens only when a view model is attached, and each update is logged together with the previous
 * list.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend inline fun invokeWithVisibleList(view: InMeetingVideosRecyclerView, list: Variant.List) {
    // With no attached view model the list is dropped, and visibleList keeps its old value.
    if (view.isViewModelAttached()) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "visibleStreamIds=$list, old=${view.visibleList}",
            null, "unknown_file", "unknown_method", 0
        )
        // Pass the visible stream ids on to the view model
        view.getViewModel().handle(2, list)
        // Updated only after logging, so the logged old value is the previous list.
        view.visibleList = list
    }
}
