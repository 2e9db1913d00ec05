package com.syvonix.lib.applet.page

/** Told when the soft (or the applet's own) keyboard changes height; 0 when it is hidden. */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(keyboardHeight: Int, windowHeight: Int, isShown: Boolean)
}
