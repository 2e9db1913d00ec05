package com.syvonix.lib.applet.canvas2

import com.syvonix.lib.applet.canvas.style.SizeStyle
import com.syvonix.lib.applet.canvas.view.binding.V8Binding
import com.syvonix.lib.applet.canvas.view.binding.annotation.BindingField

/**
 * Width and height are kept as raw strings, empty until assigned, and each is marked as a binding
 * field; assigning either tells onStyleChange which one changed.
 */
class CanvasStyle(private val onStyleChange: (style: CanvasStyle, field: String) -> Unit) : SizeStyle, V8Binding {

    @field:BindingField(binding = true)
    override var height: String = ""
        set(value) {
            field = value
            onStyleChange(this, "height")
        }


    @field:BindingField(binding = true)
    override var width: String = ""
        set(value) {
            field = value
            onStyleChange(this, "width")
        }

    companion object
}
