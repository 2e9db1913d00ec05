package net.torlevo.android.player.business.scene.common.builds

/**
 * 播放器 SDK 名称
 */
const val MEDIA_PLAYER_NAME = "torlevo-android-media-player-sdk"

/**
 * 完整版本号
 */
const val MEDIA_PLAYER_VERSION = "2.0.1-20231207"

/**
 * 大版本号
 */
const val MEDIA_PLAYER_BUILD_VERSION = "2.0.1"

/**
 * 年月日，例如：20231207
 */
const val MEDIA_PLAYER_BUILD_TIME = "20231207"
