package com.tencent.wemeet.components.reddot.image

/**
 * Mutable width and height pair, in dp, produced by computeScaledSize.
 */
data class ImageSize(var width: Int = 0, var height: Int = 0)
