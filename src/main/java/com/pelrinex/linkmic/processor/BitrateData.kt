package com.pelrinex.linkmic.processor

/**
 * 表示码率
 */
data class BitrateData(
    @JvmField val frameRate: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val realBitrate: Int,
    @JvmField val videoGop: Int
)
