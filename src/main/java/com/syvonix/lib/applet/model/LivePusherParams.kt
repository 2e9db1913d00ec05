package com.syvonix.lib.applet.model

/**
 * A live pusher's parameters as the page gives them. pictureInPictureMode names when the pusher
 * goes to a floating window: "push" (another page opens over it), "pop" (its page is left).
 */
class LivePusherParams(
    var url: String? = null,
    var autopush: Boolean? = null,
    var hide: Boolean = false,
    var pictureInPictureMode: List<String>? = null
) {
    val isPushMode: Boolean
        get() = pictureInPictureMode?.contains("push") == true

    val isPopMode: Boolean
        get() = pictureInPictureMode?.contains("pop") == true
}
