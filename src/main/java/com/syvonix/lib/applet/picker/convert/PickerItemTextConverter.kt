/*
 * Shows a RegionNode's name exactly as stored.
 */
package com.syvonix.lib.applet.picker.convert

import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.j.m.h.region.RegionNode

class PickerItemTextConverter : a_2<RegionNode>() {
    override fun b(node: RegionNode): Any = node.name
}
