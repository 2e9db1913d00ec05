/*
 * Shows a RegionNode's name after PickerTimeUtils.stripChineseUnits processes it.
 */
package com.syvonix.lib.applet.picker.convert

import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.picker.bridge.PickerTimeUtils

class PickerDateTextConverter : a_2<RegionNode>() {
    override fun b(node: RegionNode): Any = PickerTimeUtils.stripChineseUnits(node.name)
}
