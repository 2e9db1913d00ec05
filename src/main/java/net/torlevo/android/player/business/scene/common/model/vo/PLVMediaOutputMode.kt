/*
 * Chooses whether playback renders both picture and sound, or only the audio track.
 */
package net.torlevo.android.player.business.scene.common.model.vo

enum class PLVMediaOutputMode {
    /**
     * 音视频模式
     */
    AUDIO_VIDEO,

    /**
     * 纯音频模式，只播放视频的音频通道
     */
    AUDIO_ONLY
}
