/*
 * Reports whether a code point counts as emoji-like, combining code points outside the XML-valid
 * character set with a fixed list of values and ranges.
 */
package com.tencent.wemeet.sdk.util

object EmojiDetector {

    fun isEmoji(codePoint: Int): Boolean {
        // The negated block is true for code points outside the listed sets, such as 0x1 or
        // 0xD800; then the extra ranges add more. For example, 0x41 gives false and 128512 gives
        // true.
        return !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD || codePoint >= 0x20
                    && codePoint <= 0xD7FF || codePoint >= 0xE000 && codePoint <= 0xFFFD
                    || codePoint >= 0x10000) || codePoint == 169 || codePoint == 174 || codePoint == 8482 || codePoint == 12336 || codePoint in 9654..10175 || codePoint == 9000 || codePoint in 9193..9210 || codePoint in 126976..131071 || codePoint in 9986..10160 || codePoint in 128513..128591
    }
}
