package com.syvonix.lib.applet.model

/**
 * A live player's parameters as the page gives them. pictureInPictureMode names when the player
 * goes to a floating window: "push" (another page opens over it), "pop" (its page is left).
 */
class LivePlayerParams(
    var src: String? = null,
    var autoplay: Boolean? = null,
    var muted: Boolean? = null,
    var hide: Boolean = false,
    var pictureInPictureMode: List<String>? = null
) {
    val isPushMode: Boolean
        get() = pictureInPictureMode?.contains("push") == true

    val isPopMode: Boolean
        get() = pictureInPictureMode?.contains("pop") == true
}
