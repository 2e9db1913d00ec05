package com.syvonix.lib.applet.model

/** Where and how an input or textarea is drawn, in dp; offsetTop (page offset) wins over top. */
open class Style {
    var color: String = "#000000"
    var textAlign: String? = null
    var fontSize: Float = 16f
    var left: Float = 0f
    var top: Float = 0f
    var offsetTop: Float? = null
    var width: Float = 0f
    var height: Float = 0f
    var maxHeight: Float? = null
    var marginBottom: Float = 0f
}
