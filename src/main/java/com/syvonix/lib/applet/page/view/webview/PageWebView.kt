package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import com.syvonix.lib.applet.main.host.Host

/**
 * The web view one applet page renders in. PageJsBridge marks it DOM-loaded and view-ready as the
 * page's framework reports them.
 */
@SuppressLint("ViewConstructor")
open class PageWebView(
    context: Context,
    @JvmField val host: Host,
    disableTbs: Boolean? = null
) : FinWebView(context, host.finAppConfig, true, disableTbs) {

    /** Set once the page's framework sent custom_event_DOMContentLoaded. */
    @Volatile
    var isDomContentLoaded: Boolean = false

    /** Set once the page's framework sent custom_event_viewReady. */
    @Volatile
    var isViewReady: Boolean = false

    override fun tag(): String = "PageWebView"

    /** True while a game's own keyboard bar is open over this web view: the page then takes no focus from it. */
    var holdKeyboard: Boolean? = null
        set(value) {
            field = value
            descendantFocusability = if (value == true) FOCUS_BLOCK_DESCENDANTS else FOCUS_BEFORE_DESCENDANTS
        }

    private var coverDrag: MotionEvent? = null

    /**
     * A cover over the page hands on a drag past its tap slop: [moved] with [event] scrolls the
     * page (a down is sent first); a call without a move ends the drag with an up.
     */
    fun onCoverTouchEvent(moved: Boolean, event: MotionEvent?) {
        if (moved && event != null) {
            if (coverDrag == null) onTouchEvent(MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_DOWN })
            onTouchEvent(event)
            coverDrag?.recycle()
            coverDrag = MotionEvent.obtain(event)
        } else {
            val last = coverDrag ?: return
            coverDrag = null
            last.action = MotionEvent.ACTION_UP
            onTouchEvent(last)
            last.recycle()
        }
    }
}
