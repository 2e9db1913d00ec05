/*
 * Shows a bottom sheet whose root view is a MeetingInfoWebView, loading the URL passed as the
 * "url" argument. createContentView inflates the view, starts the load and applies margins.
 * onConfigurationChanged applies the margins again on rotation: a top margin in portrait, a left
 * margin in landscape.
 */
package com.tencent.wemeet.module.invite.dialog

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.view.MeetingInfoWebView
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment

class MeetingInfoDialog : BottomSheetFragment() {

    override val topMargin: Int
        get() = resources.getDimensionPixelOffset(R.dimen.wm_invite_rich_text_meeting_dialog_margin)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(R.layout.wm_invite_rich_text_meeting_info, container)
        // Replacing the params with MarginLayoutParams lets applyMargins pass its type check and
        // set the margins.
        v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        arguments?.getString("url")?.let {
            // The cast relies on the inflated root being the web view. Without a "url" argument,
            // nothing is loaded.
            val webView = v as MeetingInfoWebView
            webView.loadUrlWhenAttached(it)
        }
        applyMargins(v)
        return v
    }

    private fun applyMargins(view: View) {
        // In portrait the top margin is the dimension and the left margin is 0. In landscape it is
        // the other way round.
        val isPort = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val mh = resources.getDimensionPixelOffset(R.dimen.wm_invite_rich_text_meeting_info_margin)
        val topMargin = if (isPort) mh else 0
        val horizontalMargin = if (isPort) 0 else mh

        val lp = view.layoutParams
        // A layout pass is requested only when a margin actually changes.
        if (lp is ViewGroup.MarginLayoutParams && (lp.topMargin != topMargin || lp.leftMargin != horizontalMargin)) {
            lp.topMargin = topMargin
            lp.leftMargin = horizontalMargin
            view.requestLayout()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Before the view exists, or if the id is not found, nothing happens.
        view?.findViewById<View>(R.id.infoWebView)?.let {
            applyMargins(it)
        }
    }
}
