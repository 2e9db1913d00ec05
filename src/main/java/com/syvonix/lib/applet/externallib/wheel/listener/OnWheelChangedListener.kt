/*
 * Callback telling a listener that a WheelView moved from oldIndex to newIndex.
 */
package com.syvonix.lib.applet.externallib.wheel.listener

import com.syvonix.lib.applet.externallib.wheel.WheelView

interface OnWheelChangedListener {
    /**
     * 更变
     */
    fun onChanged(view: WheelView, oldIndex: Int, newIndex: Int)
}
