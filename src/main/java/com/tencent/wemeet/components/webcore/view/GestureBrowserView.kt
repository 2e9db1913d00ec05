/*
 * A browser view that reads its start URL and title from the hosting activity's intent and ties
 * its lifetime to that activity. The URL comes from the "url" extra or, failing that, from the
 * intent data, and the activity is finished when neither gives a usable address. Hiding, action
 * 302 callbacks and the visibility setter all act on the activity or its bottom bar.
 */
package com.tencent.wemeet.components.webcore.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.util.PriorityToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class GestureBrowserView : CommonBrowserView, BrowserViewVisibility {
    companion object {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun finishActivity() {
        getActivity().finish()
    }

    /**
     * The base parse runs first, so any loadingUrl or title assigned below takes precedence over
     * values it set.
     */
    override fun parseIntent() {
        super.parseIntent()
        val activity = getActivity()
        var url = activity.intent.getStringExtra("url")
        val title = activity.intent.getStringExtra("web_view_title")
        val isTitleFixed = activity.intent.getBooleanExtra("title_fixed", false)
        if (url == null || url!!.isEmpty()) {
            val dataUri = activity.intent.data
            if (dataUri == null) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "open webview with an invalid url: $url", null, "unknown_file", "unknown_method", 0)
                activity.finish()
                return
            }
            url = dataUri.toString()
            if (url.isEmpty() || url == "wemeet://page/webview") {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "open webview with an invalid url: $url", null, "unknown_file", "unknown_method", 0)
                activity.finish()
                return
            }
        }
        var newTitle: String? = title
        // With title_fixed true, the "title" extra replaces "web_view_title"; a null or empty
        // result leaves useWebTitle and webViewTitle unchanged.
        if (isTitleFixed) {
            newTitle = activity.intent.getStringExtra("title")
        }
        if (newTitle != null && newTitle.isNotEmpty()) {
            useWebTitle = false
            webViewTitle = newTitle
        }
        loadingUrl = url
    }

    override fun hide() {
        val activity = getActivity()
        // Returning early when already finishing keeps repeated hide calls from calling finish and
        // overridePendingTransition again.
        if (activity.isFinishing) return
        activity.finish()
        // Zero for both animation resources closes the activity with no transition.
        activity.overridePendingTransition(0, 0)
    }

    override var isBrowserShown: Boolean
        get() = PriorityToast.instance.isActivityVisible(getActivity())
        set(shown) {
            if (shown) {
                animateShowBottomBar()
            } else {
                animateHideBottomBar()
            }
        }

    override fun canGoBack(): Boolean {
        return super.canGoBack()
    }

    override fun onExternalCallback(params: Variant.Map) {
        super.onExternalCallback(params)
        if (params.getInt("callback_action") == 302) {
            finishActivity()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clearing both the window and decor view backgrounds leaves the area around this view
        // transparent.
        getActivity().window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getActivity().window.decorView.background = null
    }
}
