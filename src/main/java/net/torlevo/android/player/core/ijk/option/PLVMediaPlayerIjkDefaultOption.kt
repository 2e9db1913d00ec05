/*
 * Builds a fixed map of default IJK options, split into player, format and codec groups, and
 * writes each entry into the given storage as a PLVMediaPlayerOption keyed by its enum entry.
 */
package net.torlevo.android.player.core.ijk.option

import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOptionEnum
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOptionStorage

/**
 * 功能说明: IJK播放器默认option配置
 *
 */
fun setupDefaultOption(storage: PLVMediaPlayerOptionStorage) {
    val defaultOption = mapOf(
        //播放器option
        // 842225234 即 RV32 像素格式
        PLVMediaPlayerOptionEnum.playerOption("overlay-format") to 842225234.toString(),
        PLVMediaPlayerOptionEnum.playerOption("soundtouch") to "1",
        PLVMediaPlayerOptionEnum.playerOption("force-seek-zeroth-to-first") to "1",
        PLVMediaPlayerOptionEnum.playerOption("framedrop") to "1",
        //格式option
        PLVMediaPlayerOptionEnum.formatOption("allowed_extensions") to "ALL",
        PLVMediaPlayerOptionEnum.formatOption("max_open_fail") to "10",
        PLVMediaPlayerOptionEnum.formatOption("reconnect") to "1",
        PLVMediaPlayerOptionEnum.formatOption("timeout") to (30 * 1000 * 1000).toString(),
        PLVMediaPlayerOptionEnum.formatOption("dns_cache_clear") to "1",
        // 解码option
        PLVMediaPlayerOptionEnum.codecOption("skip_loop_filter") to "8",
    )
    defaultOption.forEach {
        // The map key is reused as the option's own key, so the storage key and the stored option
        // always agree.
        storage[it.key] = PLVMediaPlayerOption(it.key, it.value)
    }
}
