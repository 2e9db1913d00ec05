/*
 * Formats in the default locale with at most decimal fraction digits and always shows the
 * separator, so with decimal 2, 3.0 gives "3.".
 */
package org.zennevex.compose.base

class DecimalFormat {
    fun format(f: Float, decimal: Int) = format(f.toDouble(), decimal)

    fun format(d: Double, decimal: Int): String {
        val format = java.text.DecimalFormat()
        format.maximumFractionDigits = decimal
        format.isDecimalSeparatorAlwaysShown = true
        return format.format(d)
    }

}
