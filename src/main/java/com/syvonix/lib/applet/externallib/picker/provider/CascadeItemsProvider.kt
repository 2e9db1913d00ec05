package com.syvonix.lib.applet.externallib.picker.provider

import com.syvonix.lib.applet.externallib.wheel.WheelView

/**
 * getItems fills a wheel on its own, while getItemsFor fills it from the selection in the wheel
 * above.
 */
interface CascadeItemsProvider {

    /**
     * Gets items for wheel
     * @param iWheel the wheel which should be refreshed
     * @return items to set to wheel
     */
    fun getItems(iWheel: WheelView): List<Any>

    /**
     * Get items dependent on current selection in other wheel
     * @param iWheel the wheel to provide items for
     * @param iWheelAbove the wheel whose selected item may define the items of the dependent wheel
     * @return items to set to wheel
     */
    fun getItemsFor(iWheel: WheelView, iWheelAbove: WheelView): List<Any>
}
