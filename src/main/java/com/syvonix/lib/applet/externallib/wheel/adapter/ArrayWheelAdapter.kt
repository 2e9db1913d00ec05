package com.syvonix.lib.applet.externallib.wheel.adapter

import com.syvonix.lib.applet.externallib.wheel.formatter.Formatter

/**
 * 基于列表数据的滚轮适配器，支持自定义文本格式化和索引查找。
 */
open class ArrayWheelAdapter<T> @JvmOverloads constructor(data: List<T>? = null) : AbstractWheelAdapter<T>(data) {

    // 当前选中项的位置
    private var currentItem: Int = 0
    // 可选的文本格式化器，设置后优先用于生成元素的显示文本
    private var textFormatter: Formatter? = null
    // 可选的标签提供者，在文本格式化器没有结果时使用；
    // 两者都没有结果时使用 toString
    private var labelProvider: ((Any?) -> String)? = null
    // 负责索引后备数组的项索引解析器
    private var indexResolver: ItemIndexer? = null
    // 可选索引解析函数的替代方案
    private var indexFunction: ((ArrayWheelAdapter<*>, Any?) -> Int?)? = null


    /**
     * 选项接口，目前没有成员。
     */
    interface Options2

    // 目前不处理传入的选项
    fun setOptions(options: Options2?) {

    }

    fun <V> getTypedItem(i: Int): V?{
        return getItem(i) as V?
    }

    override fun getItemText(position: Int): String {
        val cnt = getItemsCount()
        // An empty adapter shows blank text for every position, which also avoids a modulo by
        // zero.
        if (cnt == 0) return ""
        if (isCyclic()) {
            // Cyclic wheels wrap the position. With 5 items, position 7 gives 2, and position -1
            // gives -1 here, then 4 after the next line.
            var idx = position % cnt
            if (idx < 0) idx += cnt
            return formatItem(getItem(idx))
        } else if (position < 0 || cnt <= position) {
            return ""
        }
        return formatItem(getItem(position))
    }

    fun setCurrentItem(item: Int) {
        currentItem = item
    }

    fun <V> getCurrentItem(): V?{
        return getTypedItem(currentItem)
    }

    fun indexOfItem(item: Any?, foramtted: Boolean): Int{
        for (i in getData().indices) {
            // With formatted set, the item is compared to the display text rather than the raw
            // data value.
            val value = if (foramtted) getItemText(i) else getData()[i]
            if (value == item) return i
        }
        return -1
    }

    // 设置文本格式化程序
    fun setTextFormatter(formatter: Formatter?) {
        textFormatter = formatter
    }

    // 设置标签提供程序
    fun setLabelProvider(provider: ((Any?) -> String)?) {
        labelProvider = provider
    }

    // 设置索引遍历器
    fun setIndexResolver(resolver: ItemIndexer?) {
        indexResolver = resolver
    }

    // 设置索引方法
    fun setIndexFunction(function: ((ArrayWheelAdapter<*>, Any?) -> Int?)?) {
        indexFunction = function
    }

    // 格式化Item对象转为字符串
    open fun formatItem(item: Any?): String {
        // 先检测textFormatter
        val res = textFormatter?.format(item)
        // A null result from the formatter falls through to the label provider, then to toString.
        // A null item gives empty text.
        if (res != null) return res

        // 再检测labelProvider
        val res2 = labelProvider?.invoke(item)
        if (res2 != null) return res2

        //最后直接调用toString
        return item?.toString() ?: ""
    }

    /**
     * Finds the index of the given item following a certain strategy:
     *
     * - First, if a custom index resolver has been configured, its
     *   `resolveIndex()` result is returned.
     *
     * - Next, if an index function has been set via `setIndexFunction()`,
     *   it is used to attempt to locate the item.
     *
     * - If the index function returns null or none is configured, the
     *   default fallback [indexOfItem] method is employed to determine
     *   the position of the provided item in the adapter's data list.
     *
     * @param item      The item whose index is to be located.
     * @param formatted Specifies whether the item should be formatted
     *                  when searching for its index.
     * @return The index of the item if found, otherwise -1.
     */
    @JvmOverloads
    fun findIndex(item: Any?, formatted: Boolean = true): Int{
        // A resolver's result is final even when it is -1. The index function falls through to the
        // linear search only by returning null.
        return indexResolver?.resolveIndex(this, item)
            ?: indexFunction?.invoke(this, item)
            ?: indexOfItem(item, formatted)
    }
}
