package com.syvonix.lib.applet.externallib.picker.provider

import com.syvonix.lib.applet.externallib.wheel.WheelView

/**
 * Wheel change listener listens to wheel changes
 */
interface WheelChangeListener {

    /**
     * Listens wheel changes
     * @param iWheel the wheel which is changed
     * @param iWheelBelow next wheel below, if any
     * @param iWheelAfter the wheel after that, if any
     */
    fun onWheelChanged(iWheel: WheelView, iWheelBelow: WheelView?, iWheelAfter: WheelView?)
}
