/*
 * Feeds dependent wheels from RegionNode trees such as those from buildHourItems, returning the
 * children of the selected node, so choosing an hour lists its minutes.
 */
package com.syvonix.lib.applet.picker.wheel

import com.syvonix.lib.applet.externallib.picker.b.c
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.j.m.h.region.RegionNode

class HourMinuteWheelDataProvider : c {
    override fun a(view: WheelView): List<Any> {
        return (view.selectedItem as RegionNode?)?.children ?: emptyList()
    }

    /**
     * Only secondView's selection is read, and firstView is ignored.
     */
    override fun a(firstView: WheelView, secondView: WheelView): List<Any> {
        return (secondView.selectedItem as RegionNode?)?.children ?: emptyList()
    }
}
