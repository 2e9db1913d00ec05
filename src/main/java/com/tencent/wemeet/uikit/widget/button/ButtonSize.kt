/*
 * Three button sizes; fromOrdinal maps a stored ordinal back and throws on an out-of-range index.
 */
package com.tencent.wemeet.uikit.widget.button

enum class ButtonSize {
    SMALL,
    MEDIUM,
    LARGE;

    companion object {
        fun fromOrdinal(ordinal: Int): ButtonSize {
            return values()[ordinal]
        }
    }
}
