package net.torlevo.android.player.core.api.listener

import android.graphics.Rect

import androidx.lifecycle.LiveData

import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerPlayingState
import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerState
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio

/**
 * 播放器状态监听
 */
interface IPLVMediaPlayerStateListenerRegistry {

    /**
     * 播放状态
     */
    val playingState: LiveData<PLVMediaPlayerPlayingState>

    /**
     * 当前播放进度
     */
    val progressState: LiveData<Long>

    /**
     * 缓冲百分比
     */
    val bufferPercent: LiveData<Float>

    /**
     * 当前是否为缓冲中
     */
    val isBuffering: LiveData<Boolean>

    /**
     * 持续时间
     */
    val durationState: LiveData<Long>

    /**
     * 播放速度
     */
    val speed: LiveData<Float>

    /**
     * 播放器状态
     */
    val playerState: LiveData<PLVMediaPlayerState>

    /**
     * 音量
     *
     * 有效范围为 0-100
     */
    val volume: LiveData<Int>

    /**
     * 视频画面大小
     */
    val videoSize: LiveData<Rect>

    /**
     * 显示方式
     */
    val aspectRatio: LiveData<PLVMediaPlayerAspectRatio>
}
