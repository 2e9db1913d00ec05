package net.torlevo.android.player.core.api.listener.state

/**
 * 播放器状态
 */
enum class PLVMediaPlayerState {

    /**
     * 错误状态
     */
    STATE_ERROR,

    /**
     * 空闲状态
     */
    STATE_IDLE,

    /**
     * 准备中
     */
    STATE_PREPARING,

    /**
     * 准备结束
     */
    STATE_PREPARED,

    /**
     * 播放中
     */
    STATE_PLAYING,

    /**
     * 已暂停
     */
    STATE_PAUSED,

    /**
     * 播放结束
     */
    STATE_COMPLETED
}
