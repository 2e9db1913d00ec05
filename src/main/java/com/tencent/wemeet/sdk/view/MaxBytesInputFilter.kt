/*
 * Caps the text at maxBytes UTF-8 bytes, measuring each char on its own. It sums the bytes of the
 * text outside the replaced range, then accepts, rejects or cuts the incoming source to fit what
 * remains.
 */
package com.tencent.wemeet.sdk.view

import android.text.Spanned
import kotlin.text.Charsets

class MaxBytesInputFilter(private val maxBytes: Int) : BaseInputFilter() {

    /**
     * Measures a single Char, so each half of a surrogate pair is measured separately.
     */
    private fun Char.utf8ByteLength(): Int {
        return this.toString().toByteArray(Charsets.UTF_8).size
    }

    override fun getFilterType() = FilterType.MaxBytesFilter
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var destBytes = 0
        dest.forEachIndexed { index, c ->
            // The chars in dstart until dend are replaced by the source, so they are not counted.
            if (index !in dstart until dend) {
                destBytes += c.utf8ByteLength()
            }
        }
        var availableBytes = maxBytes - destBytes
        if (availableBytes <= 0) {
            // The empty string rejects the insertion entirely.
            return ""
        }

        val sourceBytes = source.sumOf { it.utf8ByteLength() }
        if (availableBytes >= sourceBytes) {
            return null
        }

        val sb = StringBuffer()
        for (i in source.indices) {
            val c = source[i]
            availableBytes -= c.utf8ByteLength()

            // Example with 4 bytes left and source 'ab中': a leaves 3, b leaves 2, and 中 (3 bytes)
            // leaves -1, so 中 is not added and "ab" is returned; reaching exactly 0 keeps the char
            // and stops.
            if (availableBytes > 0) {
                // normal
                sb.append(c)
            } else {
                // exceeded
                if (c.utf8ByteLength() > 1 && availableBytes < 0) {
                    // multi-byte char，and not exactly out
                    break
                }
                sb.append(c)
                break
            }
        }

        return sb
    }
}
