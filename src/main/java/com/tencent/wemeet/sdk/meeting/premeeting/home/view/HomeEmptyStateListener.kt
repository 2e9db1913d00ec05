/*
 * Copies each empty-state change of the home list onto the main view's listEmpty flag, refreshes
 * the view from that flag and logs the new state.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import com.tencent.wemeet.sdk.meeting.premeeting.home.OnHomeStateListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 列表空状态变化监听
 */
class HomeEmptyStateListener(private val mainView: HomeMainView) : OnHomeStateListener {
    override fun onStateChanged(isEmpty: Boolean) {
        mainView.listEmpty = isEmpty
        // Reads back the field just written, so the view update and the log use the same value.
        mainView.updateListEmpty(mainView.listEmpty)

        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "the empty state is ${mainView.listEmpty}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }
}
