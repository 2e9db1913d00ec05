/*
 * Named bitrate tier with an ordering index. The companion supplies the adaptive tier, whose index
 * of Int.MAX_VALUE means no other tier's index can exceed it.
 */
package net.torlevo.android.player.business.scene.common.model.vo

import com.pelrinex.foundationsdk.component.exts.getString

import kotlin.jvm.JvmField

import net.torlevo.android.player.business.R

/**
 * <p>
 * 表示该视频源所具备的码率档位
 */
data class PLVMediaBitRate internal constructor(val name: String, val index: Int) {

    override fun toString(): String = "PLVMediaBitRate(name=$name, index=$index)"

    /**
     * BITRATE_AUTO takes its label from a string resource when the companion is first initialized.
     */
    internal companion object {
        //云点播的自适应档位
        @JvmField
        val BITRATE_AUTO = PLVMediaBitRate(getString(R.string.plv_media_player_bitrate_auto), Int.MAX_VALUE)
    }
}
