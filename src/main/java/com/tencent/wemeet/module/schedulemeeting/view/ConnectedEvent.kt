package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.base.widget.wheel.adapter.WheelAdapter

/**
 * The text rows of the custom-repeat wheels (steps, frequencies); out-of-range indices give "".
 */
internal class ConnectedEvent(private val items: List<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): String = items.getOrNull(index) ?: ""
}
