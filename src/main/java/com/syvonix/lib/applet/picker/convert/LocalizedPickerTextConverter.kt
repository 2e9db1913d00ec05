/*
 * Shows each RegionNode name through PickerDateHelper.localizeLabel, using the held activity to
 * look up month strings.
 */
package com.syvonix.lib.applet.picker.convert

import android.app.Activity
import com.syvonix.lib.applet.externallib.wheel.c.a_2
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.picker.bridge.PickerDateHelper

class LocalizedPickerTextConverter(@JvmField val activity: Activity) : a_2<RegionNode>() {
    override fun b(node: RegionNode): Any = PickerDateHelper.localizeLabel(activity, node.name)
}
