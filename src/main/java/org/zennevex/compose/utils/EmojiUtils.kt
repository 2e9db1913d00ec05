package org.zennevex.compose.utils

/**
 * Emoji are not accepted in discussion and note texts: they are taken out of typed text.
 */
object EmojiUtils {
    /** The text without emoji (pictographs, flags, keycaps and their joiners and selectors). */
    fun filterEmoji(text: String): String {
        val out = StringBuilder(text.length)
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            if (!isEmoji(cp)) out.appendCodePoint(cp)
            i += Character.charCount(cp)
        }
        return out.toString()
    }

    private fun isEmoji(cp: Int): Boolean =
        cp in 0x1F000..0x1FAFF ||      // pictographs, emoticons, transport, flags, symbols
            cp in 0x2600..0x27BF ||    // miscellaneous symbols and dingbats
            cp in 0x2B00..0x2BFF ||    // arrows and stars used as emoji
            cp in 0xFE00..0xFE0F ||    // variation selectors
            cp == 0x200D ||            // zero-width joiner
            cp == 0x20E3 ||            // combining keycap
            cp in 0xE0020..0xE007F     // tag characters
}
