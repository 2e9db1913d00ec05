package net.torlevo.android.player.core.api.option

/**
 * 播放器配置
 */
data class PLVMediaPlayerOption(val option: PLVMediaPlayerOptionEnum, val value:String)
