/*
 * Turns pause and stop clicks on the cloud-record bar into two separate actions on the status bar
 * view's view model. Neither action sends a payload.
 */
package com.tencent.wemeet.module.record.view

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class RecordStatusBarListener(
    private val statusBarView: RecordStatusBarView
) : InMeetingCloudRecordView.ButtonClickListener {

    override fun onPauseClicked() {
        statusBarView.viewModel
            .handle(147791)
    }

    override fun onStopClicked() {
        statusBarView.viewModel
            .handle(1051707)
    }
}
