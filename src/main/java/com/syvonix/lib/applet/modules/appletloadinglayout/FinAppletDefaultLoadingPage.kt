/*
 * A FrameLayout that stacks two full-size children: a loading column (spinner and tip text) and a
 * failure column that starts hidden. The failure column holds the failed navigation bar, also
 * hidden, then title and message views that onLoadingFailure fills, then a reload button. This
 * class never changes either column's visibility.
 */
package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.page.view.NavigationBar

/** The runtime's own loading page: a spinner with "loading the applet", and on failure the failure's title, message and a reload button. */
class FinAppletDefaultLoadingPage(context: Context) : IFinAppletLoadingPage(context) {

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 17f }
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }

    override val loadingLayout: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        // The tip string is passed through replaceAppletNameWithText before it is shown.
        addView(TextView(context).apply { text = context.getString(R.string.fin_applet_loading_tip).replaceAppletNameWithText() })
    }

    override val failedNavigationBar: NavigationBar = NavigationBar(context).apply { visibility = View.GONE }

    override val failureLayout: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        visibility = View.GONE
        addView(failedNavigationBar)
        addView(titleView)
        addView(messageView)
        addView(Button(context).apply {
            // The caller finds the reload button by this id, which is the one the base class
            // names.
            id = R.id.btnFailReload
            text = context.getString(R.string.fin_applet_reload)
        })
    }

    init {
        setBackgroundColor(Color.WHITE)
        addView(loadingLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The failure column is added after the loading column, so if both are visible the
        // FrameLayout draws it on top.
        addView(failureLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Only sets the texts; it does not show failureLayout or hide loadingLayout.
     */
    override fun onLoadingFailure(title: String, message: String) {
        titleView.text = title
        messageView.text = message
    }
}
