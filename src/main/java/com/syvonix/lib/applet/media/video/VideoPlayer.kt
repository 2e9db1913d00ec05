package com.syvonix.lib.applet.media.video

/**
 * A same-layer video player of a page, as the page core drives it: the page's video element
 * passes its attributes, styles and properties on by name.
 */
interface VideoPlayer {
    fun getPlayerId(): String?
    fun setAttribute(name: String, value: String)
    fun removeAttribute(name: String, value: String)
    fun setStyle(name: String, value: String)
    fun setProperty(name: String, value: String)
}
