/*
 * Five tag kinds; fromOrdinal maps an ordinal back and throws when it is out of range.
 */
package com.tencent.wemeet.uikit.widget.text

enum class TagType {
    ERROR,
    DOING,
    SPECIAL,
    NEW,
    FINISH;

    companion object {
        fun fromOrdinal(ordinal: Int): TagType {
            return values()[ordinal]
        }
    }
}
