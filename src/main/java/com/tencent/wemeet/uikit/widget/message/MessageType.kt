/*
 * Message styles; fromOrdinal maps a stored index back and throws for values outside 0..3.
 */
package com.tencent.wemeet.uikit.widget.message

enum class MessageType {
    INFO,
    WARNING,
    ERROR,
    SUCCESS;

    companion object {
        fun fromOrdinal(ordinal: Int): MessageType = values()[ordinal]
    }
}
