/*
 * Builds the transitions out of the Playing state. Each handler keeps the state's holder, and only
 * the reset path calls into the player.
 */
package com.tencent.wemeet.sdk.liteav

/**
 * Registers all transitions from [PlayerState.Playing].
 *
 * - [PlayerEvent.PreparedEvent] → Starting.
 * - [PlayerEvent.ErrorOccurred] → Idle.
 * - [PlayerEvent.ResetRequested] → Stopped: releases the player before stopping.
 */
internal class PlayingTransitions(
    private val machine: TXVodPlayerMachine,
) : (com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Playing>) -> Unit {

    override fun invoke(builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Playing>) {
        with(com.tencent.statemachine.a_2.d) {

            // The prepared event moves on to Starting without any call into the player.
            builder.a(a(PlayerEvent.PreparedEvent::class.java)) { state, _ ->
                builder.a(
                    state,
                    PlayerState.Starting(state.holder),
                    PlayerEffect.PreparedEffect,
                )
            }

            // An error while playing keeps the holder and leaves the player running, unlike the
            // reset path below.
            builder.a(a(PlayerEvent.ErrorOccurred::class.java)) { state, _ ->
                builder.a(
                    state,
                    PlayerState.Idle(state.holder),
                    PlayerEffect.ErrorEffect,
                )
            }

            // stopPlayer runs first, so resetPlayerState sees the state after the release when the
            // Stopped state is built.
            builder.a(a(PlayerEvent.ResetRequested::class.java)) { state, _ ->
                machine.stopPlayer(state)
                builder.a(
                    state,
                    PlayerState.Stopped(machine.resetPlayerState(state)),
                    PlayerEffect.ResetEffect,
                )
            }
        }
    }
}
