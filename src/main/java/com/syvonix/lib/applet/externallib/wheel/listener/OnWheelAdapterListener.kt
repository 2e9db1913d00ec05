/*
 * Callback telling a listener which ArrayWheelAdapter a WheelView now uses, together with an
 * index.
 */
package com.syvonix.lib.applet.externallib.wheel.listener

import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.externallib.wheel.adapter.ArrayWheelAdapter

interface OnWheelAdapterListener {
    /**
     * 数据源适配
     */
    fun onAdapterChanged(view: WheelView, adapter: ArrayWheelAdapter<*>, index: Int)
}
