package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.statemachine.StateMachine

/** The handlers name the machine by this type. */
typealias VodPlayerBase = TXVodPlayerMachine

/**
 * Base of the warm-up video player: holds the state machine built by [VodStateMachineInit] and the player
 * operations its handlers call. Subclasses make the player and config and receive the effects.
 */
abstract class TXVodPlayerMachine {

    val stateMachine: StateMachine<PlayerState, PlayerEvent, PlayerEffect> =
        StateMachine.MachineBuilder<PlayerState, PlayerEvent, PlayerEffect>().apply(VodStateMachineInit(this)).build()

    abstract fun createPlayer(attachView: Boolean): TXVodPlayer

    abstract fun createConfig(): TXVodPlayConfig

    abstract fun onEffect(effect: PlayerEffect)

    /** Stops playback and detaches the listener; nothing happens when the state holds no player. */
    fun stopPlayer(state: PlayerState) {
        state.context.player?.stopPlay(true)
        state.context.player?.setVodListener(null)
    }

    /** The context a stopped state keeps: no url, player or config. */
    fun captureState(state: PlayerState): VodPlayContext =
        state.context.copy(url = "", player = null, config = null)
}
