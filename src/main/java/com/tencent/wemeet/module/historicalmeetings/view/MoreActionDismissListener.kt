package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * This Listener is used to recognize the status for dismiss more action panel
 */
class MoreActionDismissListener(private val historyView: HistoryMeetingView) : ListMoreActionDialog.DismissListener {

    override fun onPanelDismissed() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: close more opt panel", null, "unknown_file", "unknown_method", 0)
        // Reports each dismissal of the more action panel to the view model, whatever closed it.
        historyView.viewModel.handle(216009477)
    }

}
