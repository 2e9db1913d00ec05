package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Process
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity

class ReportViolationActivity : GestureUIWebViewActivity() {

    override fun readIntentExtras() {
        setLoadTag("report_violation")
        val url = intent.getStringExtra("url")
        // A missing extra becomes an empty string, so the web view never receives null for the url
        // or title.
        setLoadingUrl(url ?: "")
        val title = intent.getStringExtra("title")
        setWebViewTitle(title ?: "")
    }

    override fun onDestroy() {
        trace("ReportViolationActivity:onDestroy")
        super.onDestroy()
        // The activity kills its own process on destroy, so it must run in a process used by
        // nothing else.
        Process.killProcess(Process.myPid())
    }

    companion object
}
