/*
 * Six button styles; fromOrdinal returns the constant at that declaration index and throws when
 * the index is out of range.
 */
package com.tencent.wemeet.uikit.widget.button

enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TEXT,
    ALERT_PRIMARY,
    ALERT_SECONDARY,
    ALERT_TEXT;

    companion object {
        fun fromOrdinal(ordinal: Int): ButtonType {
            return values()[ordinal]
        }
    }
}
