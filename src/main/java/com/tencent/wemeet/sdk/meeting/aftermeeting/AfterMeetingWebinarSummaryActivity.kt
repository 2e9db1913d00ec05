/*
 * Portrait-only activity that hosts AfterMeetingWebinarSummaryView, passes it the url intent
 * extra, and finishes when the close icon, the view's callback or an unhandled back press asks it
 * to. When the close comes from the activity side, it first tells the view to send its close event
 * and then finishes.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 网络研讨会会后总结页
 */
class AfterMeetingWebinarSummaryActivity(
        @LayoutRes private val layoutId : Int = R.layout.wm_activity_after_meeting_webinar_summary,
) : BaseActivity() {
    private var currentOrientation = 0
    private var summaryView: AfterMeetingWebinarSummaryView? = null

    fun usesLightStatusBar(): Boolean {
        return true
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    val isSwipeBackEnabled: Boolean get() {
        return false
    }

    fun showsFloatingWindow(): Boolean {
        return false
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        currentOrientation = resources.configuration.orientation
        summaryView = findViewById(R.id.webinarSummaryView)
        // Without a url extra, setCurrentUrl is never called and the view has no page to load.
        val url = intent?.getStringExtra("url")
        if (url != null) {
            summaryView?.setCurrentUrl(url)
        }
        findViewById<View>(R.id.ivClose)!!.setOnClickListener {
            summaryView?.sendCloseEvent()
            finishActivity()
        }
        // The view calls this on its own close path, so the activity only finishes here and sends
        // no further close event.
        val webinarSummaryListener = object : AfterMeetingWebinarSummaryView.WebinarCallback {
            override fun onRequestClose() {
                finishActivity()
            }

        }
        summaryView?.setCallback(webinarSummaryListener)
    }

    override fun onBackPressed() {
        // true means the page handled the back press. A null view also yields a non-false value,
        // so only an explicit false sends the close event and finishes.
        if(summaryView?.goBack() != false) {
            return
        }
        summaryView?.sendCloseEvent()
        finishActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    internal fun finishActivity() {
        finish()
    }
}
