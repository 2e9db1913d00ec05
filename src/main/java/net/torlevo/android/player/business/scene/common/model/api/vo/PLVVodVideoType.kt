package net.torlevo.android.player.business.scene.common.model.api.vo

/**
 * How a video is stored, read from its video json (see getVideoType): the uploaded source file,
 * transcoded mp4, or m3u8 with or without encryption.
 */
enum class PLVVodVideoType {
    SOURCE,
    MP4,
    UNENCRYPTED_M3U8,
    ENCRYPTED_M3U8
}
