/*
 * Holds the player's observable state as MutableLiveData fields that the player can write and
 * observers can read. The class has no logic of its own and is open for subclassing.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.livedata.mutableLiveData
import android.graphics.Rect

import androidx.lifecycle.MutableLiveData


import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerPlayingState
import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerState
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio

open class PLVMediaPlayerStateListenerRegistry : IPLVMediaPlayerStateListenerRegistry {


    /**
     * Starts as PAUSING, and playerState starts as STATE_IDLE, so observers see a paused, idle
     * player before any update arrives.
     */
    override val playingState: MutableLiveData<PLVMediaPlayerPlayingState> =
        mutableLiveData(PLVMediaPlayerPlayingState.PAUSING)

    override val playerState: MutableLiveData<PLVMediaPlayerState> =
        mutableLiveData(PLVMediaPlayerState.STATE_IDLE)

    override val isBuffering: MutableLiveData<Boolean> = mutableLiveData(false)

    override val progressState: MutableLiveData<Long> = mutableLiveData(0L)

    override val durationState: MutableLiveData<Long> = mutableLiveData(0L)

    override val bufferPercent: MutableLiveData<Float> = mutableLiveData(0F)

    override val speed: MutableLiveData<Float> = mutableLiveData(1.0F)

    override val volume: MutableLiveData<Int> = mutableLiveData(100)

    /**
     * Starts as an empty Rect whose width and height are 0 until a size is set.
     */
    override val videoSize: MutableLiveData<Rect> = mutableLiveData(Rect(0, 0, 0, 0))

    /**
     * This field uses the no-argument MutableLiveData constructor, so unlike the other fields its
     * value is null until it is first set.
     */
    override val aspectRatio: MutableLiveData<PLVMediaPlayerAspectRatio> =
        MutableLiveData()
}
