package com.tencent.wemeet.sdk.base.widget.wheel.formatter

/**
 * Turns an item of any type into display text; a null result is allowed.
 */
interface ItemFormatter {
    /**
     * 格式化 item
     *
     * @param item item
     * @return 格式化后的结果
     */
    fun format(item: Any): String?
}
