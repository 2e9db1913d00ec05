package com.baijiayun.liveuibase.widgets.chat

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Sizes of chat pictures shown in the message lists.
 */
object ChatImageUtil {

    /**
     * Fits [size] (width, height) in place: the longer side comes down to at most [maxSize] and the
     * shorter side up to at least [minSize], keeping the ratio while both limits allow it; each
     * side then stays within [minSize, maxSize]. A size not known (0 or less) becomes a
     * [minSize] square.
     */
    @JvmStatic
    fun calculateImageSize(size: IntArray, maxSize: Int, minSize: Int) {
        val width = size[0]
        val height = size[1]
        if (width <= 0 || height <= 0) {
            size[0] = minSize
            size[1] = minSize
            return
        }
        var scale = 1f
        val longer = max(width, height)
        val shorter = min(width, height)
        if (longer > maxSize) {
            scale = maxSize.toFloat() / longer
        }
        if (shorter * scale < minSize) {
            scale = minSize.toFloat() / shorter
        }
        size[0] = (width * scale).roundToInt().coerceIn(minSize, maxSize)
        size[1] = (height * scale).roundToInt().coerceIn(minSize, maxSize)
    }
}
