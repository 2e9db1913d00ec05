/*
 * Caps a weighted length in which printable ASCII counts 1 and every other char counts 2. It
 * measures the current text, gives back the width of the range being replaced, and then accepts,
 * rejects or truncates the inserted slice.
 */
package com.tencent.wemeet.sdk.view

import android.text.Spanned

class MaxCharInputFilter(private val maxLength: Int) : BaseInputFilter() {
    private val Char.isAsciiPrintable: Boolean get() = this in ' '..'\u007F'

    private val Char.isAsciiAlphanumeric: Boolean get() = this in 'a'..'z' || this in 'A'..'Z' || this in '0'..'9'

    private fun Char.charWidth(): Int = if (isAsciiPrintable) 1 else 2

    override fun getFilterType() = FilterType.MaxCharFilter

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var destTotalLength = 0
        var insertionCharLen = 0

        dest.forEachIndexed { index, c ->
            if (index in dstart until dend) {
                insertionCharLen += c.charWidth()
            }
            destTotalLength += c.charWidth()
        }
        // Example: maxLength 10 and dest "abcd" with "cd" selected gives total 4 and replaced 2,
        // so 8 remain.
        var availableLength = maxLength - destTotalLength + insertionCharLen
        if (availableLength <= 0) {
            return ""
        }

        val sourceLength = source.subSequence(start, end).sumOf { it.charWidth() }
        if (availableLength >= sourceLength) {
            return null
        }

        val truncateBuilder = StringBuffer()
        for (i in start until end) {
            val c = source[i]
            availableLength -= c.charWidth()

            // Example: maxLength 5, empty dest and source "ab中文": a leaves 4, b leaves 3, 中 leaves
            // 1, and 文 leaves -1, so it is left out and "ab中" is returned; a char that brings the
            // budget to exactly 0 is kept and ends the loop.
            if (availableLength > 0) {
                truncateBuilder.append(c)
            } else {
                if (c.isAsciiAlphanumeric || availableLength >= 0) {
                    return truncateBuilder.append(c)
                }
                break
            }
        }

        return truncateBuilder
    }

    companion object
}
