package com.syvonix.lib.applet.externallib.picker.b

import com.syvonix.lib.applet.externallib.wheel.WheelView

/**
 * Gives the items of the dependent wheels of a three-wheel linked picker: the second wheel's from
 * the first wheel's selection, the third wheel's from the first two.
 */
interface c {
    fun a(view: WheelView): List<Any>

    fun a(firstView: WheelView, secondView: WheelView): List<Any>
}
