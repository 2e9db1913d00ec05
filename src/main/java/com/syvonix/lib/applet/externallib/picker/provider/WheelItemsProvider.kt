package com.syvonix.lib.applet.externallib.picker.provider

import com.syvonix.lib.applet.externallib.wheel.WheelView

/**
 * Wheel items provider provides values for wheels
 */
interface WheelItemsProvider {

    /**
     * Provides items for wheel
     * @param wheel the wheel to provide items for
     * @return items to set to wheel
     */
    fun getItems(wheel: WheelView): List<Any>
}
