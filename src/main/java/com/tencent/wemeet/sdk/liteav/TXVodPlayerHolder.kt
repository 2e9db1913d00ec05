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
) {
    /** The holder for a loaded url: the given player and config, carried on to the next state. */
    fun load(url: String, player: TXVodPlayer, config: TXVodPlayConfig): TXVodPlayerHolder =
        copy(mPlayUrl = url, mVodPlayer = player, mPlayConfig = config)
}
