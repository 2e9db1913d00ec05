package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.event.PLVEvent

import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnBufferingEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnCompletedEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnErrorEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnInfoEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnPreparedEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnSeekCompleteEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnSeekStartEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnSeiRefreshEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnVideoSizeChangedEvent

/**
 * 内核通用事件列表
 */
interface IPLVMediaPlayerEventListenerRegistry {
    /**
     * 准备完成
     */
    val onPrepared: PLVEvent<PLVMediaPlayerOnPreparedEvent>

    /**
     * 播放完成
     */
    val onCompleted: PLVEvent<PLVMediaPlayerOnCompletedEvent>

    /**
     * 播放器错误
     */
    val onError: PLVEvent<PLVMediaPlayerOnErrorEvent>

    /**
     * 播放器信息变化
     */
    val onInfo: PLVEvent<PLVMediaPlayerOnInfoEvent>

    /**
     * 缓冲
     */
    val onBuffering: PLVEvent<PLVMediaPlayerOnBufferingEvent>

    /**
     * sei刷新
     */
    val onSeiRefresh: PLVEvent<PLVMediaPlayerOnSeiRefreshEvent>

    /**
     * 开始seek
     */
    val onSeekStartEvent: PLVEvent<PLVMediaPlayerOnSeekStartEvent>

    /**
     * 结束seek
     */
    val onSeekCompleteEvent: PLVEvent<PLVMediaPlayerOnSeekCompleteEvent>

    /**
     * 画面大小变化
     */
    val onVideoSizeChangedEvent: PLVEvent<PLVMediaPlayerOnVideoSizeChangedEvent>
}
