package com.syvonix.lib.applet.canvas2

import com.syvonix.lib.applet.canvas.style.SizeStyle
import com.syvonix.lib.applet.canvas.view.binding.V8Binding
import com.syvonix.lib.applet.canvas.view.binding.annotation.BindingField

/**
 * Width and height are kept as raw strings, empty until assigned, and each is marked as a binding
 * field.
 */
class CanvasStyle(onStyleChange: (style: CanvasStyle, field: String) -> Unit) : SizeStyle, V8Binding {

    @field:BindingField(binding = true)
    override var height: String = ""


    @field:BindingField(binding = true)
    override var width: String = ""

    companion object
}
