/*
 * Lists switch styles; fromOrdinal maps a stored integer back and throws when it is out of range.
 */
package com.tencent.wemeet.uikit.widget.switchbutton

/**
 * 开关类型
 */
public enum class SwitchType {
    NORMAL,  // 开启关闭都没有文字
    TEXT,    // 开启关闭有文字
    ICON;

    companion object {
        fun fromOrdinal(ordinal: Int): SwitchType {
            return values()[ordinal]
        }
    }
}
