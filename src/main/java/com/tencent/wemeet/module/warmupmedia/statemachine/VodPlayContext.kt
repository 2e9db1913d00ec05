package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

/** The url being played with the player and config made for it. */
data class VodPlayContext(
    val url: String = "",
    val player: TXVodPlayer? = null,
    val config: TXVodPlayConfig? = null,
) {
    /** The context for a newly opened source. */
    fun create(url: String, player: TXVodPlayer, config: TXVodPlayConfig): VodPlayContext =
        copy(url = url, player = player, config = config)
}
