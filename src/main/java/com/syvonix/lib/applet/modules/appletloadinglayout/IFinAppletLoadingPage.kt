package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * The page shown over an applet while it loads and, when the load fails, the failure (a bar with
 * the applet's name, the message and a reload button with the id btnFailReload). The host app may
 * name its own (FinAppConfig.UIConfig.loadingLayoutCls); it needs a public (Context) constructor.
 */
abstract class IFinAppletLoadingPage(context: Context) : FrameLayout(context) {
    abstract val loadingLayout: View
    abstract val failureLayout: View
    abstract val failedNavigationBar: NavigationBar

    /** Shows the failure's [title] and [message]. */
    abstract fun onLoadingFailure(title: String, message: String)
}
