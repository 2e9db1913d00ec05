/*
 * Feeds dependent wheels from region data: the one-wheel overload returns the cities of the
 * selected RegionModel, and the two-wheel overload returns the areas of the selected City.
 */
package com.syvonix.lib.applet.picker.wheel

import com.syvonix.lib.applet.externallib.picker.b.c
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.j.m.h.region.RegionModel

class DateWheelDataProvider : c {
    override fun a(view: WheelView): List<Any> {
        // A null selection yields an empty list rather than failing.
        return (view.selectedItem as RegionModel?)?.city ?: emptyList()
    }

    override fun a(firstView: WheelView, secondView: WheelView): List<Any> {
        return (secondView.selectedItem as RegionModel.City?)?.area ?: emptyList()
    }
}
