package com.syvonix.lib.applet.model

/** A task a page runs on one of its native views: the view, the task's name and its data. */
class InvokeNativeViewTaskParams(
    var nativeViewId: String = "",
    var eventName: String? = null,
    var data: Map<String, Any?> = emptyMap()
)
