/*
 * A web-view activity that takes its page URL and title from the launch intent and ends its own
 * process when it is destroyed.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Process
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ReportViolationActivity : GestureUIWebViewActivity() {

    override fun readIntentExtras() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "load tag: report_violation", null, "unknown_file", "unknown_method", 0)
        val url = intent.getStringExtra("url")
        // A missing extra leaves an empty string rather than null.
        loadingUrl = url ?: ""
        val title = intent.getStringExtra("title")
        webViewTitle = title ?: ""
    }

    override fun onDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ReportViolationActivity:onDestroy", null, "unknown_file", "unknown_method", 0)
        super.onDestroy()
        // Runs after super.onDestroy and ends the whole process, so everything else running in it
        // stops too.
        Process.killProcess(Process.myPid())
    }

    companion object
}
