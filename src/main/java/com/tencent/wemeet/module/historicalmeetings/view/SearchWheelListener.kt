package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnScrollFinishListener

/**
 * Marks the panel visible and reports search status 2 to the search view model
 */
class SearchWheelListener(private val historyView: HistoryMeetingView, private val searchView: HistoryMeetingSearchView) : OnScrollFinishListener {
    override fun onScrollFinished() {
        // Setting the flag here makes a following empty text change skip status 1.
        historyView.isPanelShowing = true
        searchView.viewModel.handle(629205, Variant.ofInt(2))
    }
}
