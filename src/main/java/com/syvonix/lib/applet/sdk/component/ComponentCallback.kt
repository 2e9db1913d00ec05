package com.syvonix.lib.applet.sdk.component

/** What the host app hears from an applet it shows as a component inside its own page. */
interface ComponentCallback {

    /** The applet's first page has loaded. */
    fun onContentLoaded()

    /** The applet asked for a new size (pixels). */
    fun onContentSizeChanged(width: Int, height: Int)

    /** The applet failed to load or its page failed; [error] is the message or the error page. */
    fun onError(code: Int, error: String)
}
