/*
 * Mirrors the events of whichever registry is set as the delegate onto this registry's own events,
 * so listeners attached here keep receiving them after the delegate is swapped. On each delegate
 * change, init subscribes relays to the new registry's nine events, and every relay arranges to
 * detach when the delegate next changes.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.event.PLVEvent
import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.component.exts.MutableValue
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

/**
 * 事件监听器注册表委託
 * 用于允许外部动态替换其注册表实现
 */
internal class PLVMediaPlayerEventListenerRegistryDelegate :
    PLVMediaPlayerEventListenerRegistry() {

    /**
     * Null means there is no source registry, and no relays are added for it.
     */
    val delegate: MutableValue<IPLVMediaPlayerEventListenerRegistry?> = MutableValue()

    /**
     * Forwards each value of the receiver event to the given event, after passing it through the
     * mapper.
     */
    inline fun <T> PLVEvent<T>.relayTo(
        event: PLVMutableEvent<T>,
        crossinline mapper: (T) -> T = { it },
    ) {
        // one observer instance, so the same object is removed again when the delegate changes
        val relayToObserver = PLVSugarUtil.Consumer<T> {
            event.set(mapper(it))
        }
        this.observe(relayToObserver)
        // Detach on the next change, so a replaced delegate stops feeding this registry.
        delegate.onMutateOnce {
            this.removeObserver(relayToObserver)
        }
    }

    init {
        delegate.onMutate { delegate ->
            delegate?.apply {
                // Inside apply, unqualified names are the delegate's events, so the targets need
                // the qualified this.
                onPrepared.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onPrepared)
                onCompleted.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onCompleted)
                onError.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onError)
                onInfo.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onInfo)
                onBuffering.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onBuffering)
                onSeiRefresh.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onSeiRefresh)
                onSeekStartEvent.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onSeekStartEvent)
                onSeekCompleteEvent.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onSeekCompleteEvent)
                onVideoSizeChangedEvent.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onVideoSizeChangedEvent)
            }
        }
    }
}
