package com.tencent.wemeet.module.historicalmeetings.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.base.BaseModuleConfig

/**
 * This is the Listener to listen scroll status from RecyclerView
 */
class ScrollStateListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The same key goes to onFailure when scrolling stops and to onSuccess while dragging or
        // settling; with no callback nothing is reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle status
            BaseModuleConfig.callback?.onFailure("scroll_history_meeting_list")
        } else {
            // Dragging or settling status
            BaseModuleConfig.callback?.onSuccess("scroll_history_meeting_list")
        }
    }
}
