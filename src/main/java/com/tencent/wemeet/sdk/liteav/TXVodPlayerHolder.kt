package com.tencent.wemeet.sdk.liteav

import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

/**
 * Fields are mutable, so every state built on the same instance sees changes made through any
 * other.
 */
data class TXVodPlayerHolder(
    var mPlayUrl: String = "",
    var mVodPlayer: TXVodPlayer? = null,
    var mPlayConfig: TXVodPlayConfig? = null,
)
