package com.syvonix.lib.applet.model

/**
 * What a camera view keeps while it is hidden: its parameters as JSON text.
 */
class CameraHideParams(var params: String)
