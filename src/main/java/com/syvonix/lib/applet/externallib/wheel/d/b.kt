package com.syvonix.lib.applet.externallib.wheel.d

import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.externallib.wheel.b.a_2

/** Told when the user settles a wheel on another item: the wheel, its adapter and the item's index. */
interface b {
    fun a(wheel: WheelView, adapter: a_2<*>, index: Int)
}
