/*
 * Palette entry that pairs a colour value with a selected flag callers can change.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

/**
 * 颜色色盘的选项
 */
class ColorOption(val color: Int, private var selected: Boolean) {
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean {
        return selected
    }
}
