/*
 * Implements the event registry by giving each of its nine events one private mutable event,
 * created with the instance and returned by its getter. Subscribers who reach an event through the
 * interface and code that emits on the field therefore share one object for the instance's whole
 * life, while separate instances share nothing.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.component.event.mutableEvent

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
internal open class PLVMediaPlayerEventListenerRegistry : IPLVMediaPlayerEventListenerRegistry {
    /**
     * Created once per instance, and the getter below never builds a new event, so listeners added
     * before or after any emission land on this same object.
     */
    private val preparedEvent = mutableEvent<PLVMediaPlayerOnPreparedEvent>()

    private val completedEvent: PLVMutableEvent<PLVMediaPlayerOnCompletedEvent> = mutableEvent()
    private val errorEvent: PLVMutableEvent<PLVMediaPlayerOnErrorEvent> = mutableEvent()
    private val infoEvent: PLVMutableEvent<PLVMediaPlayerOnInfoEvent> = mutableEvent()
    private val bufferingEvent: PLVMutableEvent<PLVMediaPlayerOnBufferingEvent> = mutableEvent()
    private val seiRefreshEvent: PLVMutableEvent<PLVMediaPlayerOnSeiRefreshEvent> = mutableEvent()

    /**
     * Seek start and seek completion are separate events, so a subscriber can listen to only one
     * of them.
     */
    private val seekStartEvent: PLVMutableEvent<PLVMediaPlayerOnSeekStartEvent> = mutableEvent()
    private val seekCompleteEvent: PLVMutableEvent<PLVMediaPlayerOnSeekCompleteEvent> = mutableEvent()

    private val videoSizeChangedEvent: PLVMutableEvent<PLVMediaPlayerOnVideoSizeChangedEvent> = mutableEvent()

    /**
     * The override's type is inferred from this getter, so through this class the property is
     * typed as the mutable event, while the interface exposes only PLVEvent.
     */
    override val onPrepared get() = preparedEvent

    override val onCompleted get() = completedEvent

    override val onError get() = errorEvent

    override val onInfo get() = infoEvent

    override val onBuffering get() = bufferingEvent

    override val onSeiRefresh get() = seiRefreshEvent

    override val onSeekStartEvent get() = seekStartEvent

    override val onSeekCompleteEvent get() = seekCompleteEvent

    override val onVideoSizeChangedEvent get() = videoSizeChangedEvent

}
