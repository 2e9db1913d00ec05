/*
 * Shows the name of a region, city or area object, and an empty string for any other value.
 */
package com.syvonix.lib.applet.picker.convert

import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.j.m.h.region.RegionModel

class PickerValueConverter : a_2<Any>() {
    override fun b(bundle: Any): Any {
        return when (bundle) {
            is RegionModel        -> bundle.name
            is RegionModel.City   -> bundle.name
            is RegionModel.City.Area -> bundle.name
            else                  -> ""
        }
    }
}
