/*
 * Counts down five seconds with one-second ticks, then collapses the in-meeting cloud record view
 * through setExpanded(false); each tick only logs the remaining milliseconds.
 */
package com.tencent.wemeet.module.record.view

import android.os.CountDownTimer
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 描述: 倒计时5s，主动隐藏
 */
class CloudRecordCountdownTimer(private val view: InMeetingCloudRecordView) : CountDownTimer(5000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "CountDownTimer -> sin:$millisUntilFinished", null, "unknown_file", "unknown_method", 0)
    }

    override fun onFinish() {
        view.setExpanded(false)
    }

}
