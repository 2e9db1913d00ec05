package com.syvonix.lib.applet.model

/** An event of a native view (live pusher, live player) as the page receives it. */
class NativeViewEvent(
    val eventName: String,
    val nativeViewId: String,
    val data: Map<String, Any>
)
