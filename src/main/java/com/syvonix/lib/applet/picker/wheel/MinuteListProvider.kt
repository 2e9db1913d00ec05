/*
 * Returns the children of the wheel's selected RegionNode, such as a chosen hour's minutes, or an
 * empty list when nothing is selected.
 */
package com.syvonix.lib.applet.picker.wheel

import com.syvonix.lib.applet.externallib.picker.b.a_2
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.j.m.h.region.RegionNode

class MinuteListProvider : a_2 {
    override fun a(view: WheelView): List<Any> {
        return (view.selectedItem as RegionNode?)?.children ?: emptyList()
    }
}
