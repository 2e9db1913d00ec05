package com.syvonix.lib.applet.page

/**
 * Told when the page holding a picture-in-picture capable player is covered by a pushed page,
 * shown again (with the page key) or popped.
 */
interface PipListener {
    fun onPush() {}
    fun onShow(key: String)
    fun onPop() {}
}
