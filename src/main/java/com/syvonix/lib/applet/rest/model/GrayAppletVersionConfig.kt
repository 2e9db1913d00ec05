package com.syvonix.lib.applet.rest.model

/** One condition of a gray (staged) release request: a device/runtime parameter and its value. */
data class GrayAppletVersionConfig(var key: String, var value: Any?)
