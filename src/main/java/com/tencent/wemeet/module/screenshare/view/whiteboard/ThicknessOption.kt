/*
 * Pen-thickness option that holds a thickness value and a selected flag callers can change. The
 * getter returns the same internal field.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

/**
 * 画笔粗细选项条目
 */
class ThicknessOption(internal val thickness: Int, private var selected: Boolean) {
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun getThickness(): Int {
        return thickness
    }
}
