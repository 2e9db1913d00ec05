package com.syvonix.lib.applet.externallib.picker.b

import com.syvonix.lib.applet.externallib.wheel.WheelView

/** Gives the items of the second wheel of a linked picker from the first wheel's selection. */
interface a_2 {
    fun a(view: WheelView): List<Any>
}
