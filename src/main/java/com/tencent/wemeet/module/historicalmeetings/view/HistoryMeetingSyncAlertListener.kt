/*
 * Turns the two buttons of the sync alert into actions on the history view's view model: each
 * button logs its click, then hands the view model its own fixed action code.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class HistoryMeetingSyncAlertListener(private val historyView: HistoryMeetingView) : HistoricalMeetingSyncAlert.SyncAlertListener {

    override fun confirm() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: click confirm syncAlert", null, "unknown_file", "unknown_method", 0)
        historyView.getViewModel().handle(830618054)
    }

    override fun cancel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: click cancel syncAlert", null, "unknown_file", "unknown_method", 0)
        historyView.getViewModel().handle(88735160)
    }
}
