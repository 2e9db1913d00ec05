/*
 * Supplies a wheel's item count and the item at each index.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.adapter

interface WheelAdapter<T> {

    fun getItemsCount(): Int

    fun getItem(index: Int): T
}
