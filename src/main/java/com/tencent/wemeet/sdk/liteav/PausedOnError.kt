/*
 * Turns an error raised while paused into the Idle state. It keeps the same holder, so the session
 * data carries over, and it does not stop the player, unlike the reset path.
 */
package com.tencent.wemeet.sdk.liteav

/**
 * [PlayerState.Paused] + [PlayerEvent.ErrorOccurred]: falls back to [PlayerState.Idle].
 */
internal class PausedOnError(
    private val builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Paused>,
) : (PlayerState.Paused, PlayerEvent.ErrorOccurred) -> com.tencent.statemachine.a_2.b.a_3.a_4<PlayerState, PlayerEffect> {

    override fun invoke(state: PlayerState.Paused, event: PlayerEvent.ErrorOccurred) = with(builder) {
        a(
            state,
            PlayerState.Idle(state.holder),
            PlayerEffect.ErrorEffect,
        )
    }
}
