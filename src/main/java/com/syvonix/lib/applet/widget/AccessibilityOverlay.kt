package com.syvonix.lib.applet.widget

import android.content.Context
import android.view.KeyEvent
import android.view.View

/** A see-through layer over an offline web page for key navigation (keyboard, remote): the keys go on to the page under it. */
class AccessibilityOverlay(context: Context) : View(context) {
    private var target: View? = null

    /** Hands [event] on to [webView], the page the keys are for. */
    fun forwardKeyEvent(webView: View, event: KeyEvent?) {
        target = webView
        if (event != null) webView.dispatchKeyEvent(event)
    }

    /** Whether the page the keys go to took [event]. */
    fun handleKeyEvent(event: KeyEvent?): Boolean = event != null && target?.dispatchKeyEvent(event) == true
}
