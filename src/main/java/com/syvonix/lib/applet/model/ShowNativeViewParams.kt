package com.syvonix.lib.applet.model

import com.syvonix.lib.applet.page.components.coverview.model.Position

/**
 * What a page sends to show or update a native view: the view's id, the component's own
 * parameters (read again as LivePlayerParams, LivePusherParams or CameraParams), whether it is
 * drawn in the page's own layer, and whether it is the picture-in-picture copy.
 */
class ShowNativeViewParams(
    var nativeViewId: String = "",
    var type: String? = null,
    var params: Map<String, Any?>? = null,
    var isSameLayer: Boolean = false,
    var pipMode: Boolean = false
) {
    /** Where the view sits on the page (dp). */
    var style: Position? = null
}
