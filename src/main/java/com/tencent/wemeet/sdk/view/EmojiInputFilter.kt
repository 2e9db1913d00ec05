/*
 * Strips emoji from inserted text and keeps everything else, including surrogate pairs that are
 * not emoji. filter walks the inserted range one char at a time and holds a high surrogate until
 * its low half arrives, so the pair is judged as one code point. The output buffer is created
 * lazily: while every char so far is kept, nothing is copied, and null is returned to accept the
 * input unchanged.
 */
package com.tencent.wemeet.sdk.view

import android.text.Spanned
import com.tencent.wemeet.sdk.util.EmojiDetector

class EmojiInputFilter : BaseInputFilter() {

    override fun getFilterType() = FilterType.EmojiFilter

    private fun isSurrogateAllowed() = true

    private fun isNotEmoji(c: Int) = !EmojiDetector.isEmoji(c)

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 记录非 emoji 的片段构成的字符串，只有在有字符被过滤掉时才创建它，否则返回 null 即可
        var offset = start - 1
        val surrogateAllowed = isSurrogateAllowed()
        var builder: StringBuilder? = null

        // Pending high surrogate waiting for its low half; the zero char means none is pending.
        var leftSurrogate = 0.toChar()
        for (i in start until end) {
            val c = source[i]

            // 是否遇到了无法配对的代理项字符
            var unpaired = true
            // curMatching means keep this char, curSurrogate is the value leftSurrogate takes for
            // the next round, and leftSurrogateEnd means a high surrogate was just stored so no
            // decision is made yet.
            val curMatching: Boolean
            val curSurrogate: Char
            val leftSurrogateEnd: Boolean
            if (Character.isSurrogate(c) && surrogateAllowed && !Character.isHighSurrogate(c)) {
                // 代理项对的后半部分，与记录下的前半部分组成 codePoint 再判定
                if (leftSurrogate != 0.toChar()) {
                    curMatching = isNotEmoji(Character.toCodePoint(leftSurrogate, c))
                    unpaired = false
                } else {
                    // With no high half pending, the low surrogate is dropped and unpaired stays
                    // true, so the builder gets created.
                    curMatching = false
                }
                curSurrogate = 0.toChar()
                leftSurrogateEnd = false
            } else if (Character.isSurrogate(c) && surrogateAllowed && leftSurrogate == 0.toChar()) {
                // 当前字符是代理项对的前半部分，那么记录下这个 Char，于下一轮迭代判定
                curMatching = false
                unpaired = false
                curSurrogate = c
                leftSurrogateEnd = true
            } else if (Character.isSurrogate(c)) {
                curMatching = false
                curSurrogate = leftSurrogate
                leftSurrogate = 0.toChar()
                leftSurrogateEnd = false
            } else {
                // 当前字符不是代理项字符
                curMatching = isNotEmoji(c.code)
                // A high surrogate pending here is dropped, since unpaired stays true, and
                // leftSurrogate is cleared so it is not written out.
                if (leftSurrogate == 0.toChar()) {
                    unpaired = false
                }
                curSurrogate = 0.toChar()
                leftSurrogate = 0.toChar()
                leftSurrogateEnd = false
            }

            // The builder is created at the first dropped char and seeded with
            // source[start..offset], which is all chars kept so far; while a high surrogate waits,
            // the decision is put off. Example: for 'a', an emoji pair, then 'b', the builder is
            // made at the low half holding 'a', and the result is "ab".
            if (builder == null && !leftSurrogateEnd && (unpaired || !curMatching)) {
                builder = StringBuilder()
                builder.appendRange(source, start, offset + 1)
            }

            if (curMatching) {
                // For a kept pair, leftSurrogate still holds the high half here, so it is written
                // just before the low half.
                if (leftSurrogate != 0.toChar() && builder != null) {
                    builder.append(leftSurrogate)
                }
                if (builder != null) {
                    builder.append(c)
                }
                // offset marks the last kept index, which bounds the copy if the builder is
                // created later.
                offset = i
            }

            leftSurrogate = curSurrogate
        }

        // Null tells the framework to accept the source as it is.
        if (builder == null) return null
        return builder.toString()
    }

    companion object
}
