/*
 * Mirrors whichever player-state registry is currently assigned to delegate into this registry's
 * own LiveData fields. Each assignment relays ten state streams from the new registry through
 * observeForever, and each relay schedules its own removal on the following assignment, so only
 * the latest delegate feeds values here; assigning null adds no relays.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.livedata.setOrPostValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelrinex.foundationsdk.component.exts.MutableValue

/**
 * 一个支持通过 [delegate] 委托改变监听对象的 [IPLVMediaPlayerStateListenerRegistry] 具体实现
 * 这个类可以精细地监听数声状态并选择性将委托中的状态转发为自己的状态
 */
class PLVMediaPlayerStateListenerRegistryDelegate : PLVMediaPlayerStateListenerRegistry() {
    /**
     * 用于改变监听委托对象
     *
     * 每次委托对象改变后
     * 这个类会自动监听委托对象中的声状态并转发为自己的状态
     */
    val delegate: MutableValue<IPLVMediaPlayerStateListenerRegistry> = MutableValue()

    init {
        delegate.onMutate { t ->
            t?.run {
                // Inside run, unqualified names resolve to the delegate's fields, so the labelled
                // receiver is needed to target this registry's own LiveData; dropping it would
                // relay a field onto itself.
                playingState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.playingState)
                playerState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.playerState)
                isBuffering.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.isBuffering)
                progressState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.progressState)
                durationState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.durationState)
                bufferPercent.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.bufferPercent)
                speed.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.speed)
                volume.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.volume)
                videoSize.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.videoSize)
                aspectRatio.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.aspectRatio)
            }
        }
    }

    // Forwards every value of this LiveData into the target until the delegate changes again
    fun <T> LiveData<T>.relayTo(
        mutable: MutableLiveData<T>,
        mapper: (T) -> T = { it }
    ) {
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                mutable.setOrPostValue(mapper(value))
            }
        }
        this.observeForever(observer)
        // observeForever has no lifecycle owner, so this one-shot hook on the next delegate
        // mutation is the only thing detaching the observer from an outgoing delegate.
        delegate.onMutateOnce { this.removeObserver(observer) }
    }
}
