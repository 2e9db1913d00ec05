package com.tencent.wemeet.module.record.view

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class RecordStatusBarListener(
    private val statusBarView: RecordStatusBarView
) : InMeetingCloudRecordView.Listener {

    /**
     * Start and stop map to distinct view-model commands; the status bar reacts only through its
     * view model.
     */
    override fun onRecordStart() {
        statusBarView.viewModel
            .handle(147791)
    }

    override fun onRecordStop() {
        statusBarView.viewModel
            .handle(1051707)
    }
}
