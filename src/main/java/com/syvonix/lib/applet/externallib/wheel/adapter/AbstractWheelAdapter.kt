package com.syvonix.lib.applet.externallib.wheel.adapter

/**
 * The items a wheel shows: a fixed list given at construction, and the text each item shows as.
 */
abstract class AbstractWheelAdapter<T>(data: List<T>? = null) {

    private val items: List<T> = data?.toList() ?: emptyList()

    /** All items, in wheel order. */
    fun getData(): List<T> = items

    fun getItemsCount(): Int = items.size

    /** The item at [index], or null outside the list. */
    fun getItem(index: Int): T? = items.getOrNull(index)

    /** Whether the wheel wraps around from its last item to its first; a plain adapter does not. */
    open fun isCyclic(): Boolean = false

    /** The text the item at [position] shows as. */
    abstract fun getItemText(position: Int): String
}
