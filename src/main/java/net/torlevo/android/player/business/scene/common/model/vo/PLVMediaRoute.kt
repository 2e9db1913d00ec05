/*
 * Identifies a playback route by display name and index; data-class equality compares both fields.
 */
package net.torlevo.android.player.business.scene.common.model.vo

/**
 * <p>
 * 表示该视频源所属的线路标志
 */
data class PLVMediaRoute internal constructor(val name: String, val index: Int) {

    override fun toString(): String = "PLVMediaRoute(name=$name, index=$index)"
}
