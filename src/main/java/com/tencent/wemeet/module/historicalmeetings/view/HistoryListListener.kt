/*
 * Turns list callbacks into view-model calls on the history view: select, open and delete pass the
 * item index through HistoryMeetingView.sendItemIndexEvent with a distinct code each, while
 * load-more and refresh call handle with a code alone.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

/**
 * 历史会议列表里 item 的点击事件等回调
 */
class HistoryListListener(private val historyView: HistoryMeetingView) : HistoryMeetingListView.Callback {

    override fun onItemSelect(index: Int) {
        HistoryMeetingView.sendItemIndexEvent(historyView.viewModel, 635113918, index)
    }

    override fun onLoadMore() {
        historyView.viewModel.handle(192971559)
    }

    override fun onRefresh() {
        historyView.viewModel.handle(289640170)
    }

    override fun onItemOpen(index: Int) {
        HistoryMeetingView.sendItemIndexEvent(historyView.viewModel, 300597848, index)
    }

    override fun onItemDelete(index: Int) {
        HistoryMeetingView.sendItemIndexEvent(historyView.viewModel, 177153570, index)
    }
}
