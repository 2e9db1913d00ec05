/*
 * Removes characters whose code is above maxAscii (127 by default) from text entering a view, and
 * leaves the input untouched when all incoming characters are within range.
 */
package com.tencent.wemeet.sdk.view

import android.text.Spanned

class AsciiInputFilter(private val maxAscii: Int = 127) : BaseInputFilter() {
    override fun getFilterType(): FilterType {
        return FilterType.ACSIICodeFilter
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        for (i in start until end) {
            // One character over the limit is enough to rebuild the range; with the default limit,
            // "aéb" becomes "ab", since é has code 233.
            if (source[i].code > maxAscii) {
                val sourceStr = source.subSequence(start, end).toString()
                // Filters only start until end, so the replacement covers just the
                // incoming range.
                return sourceStr.filter { it.code <= maxAscii }
            }
        }
        // Returning null tells Android to accept the source range unchanged.
        return null
    }
}
