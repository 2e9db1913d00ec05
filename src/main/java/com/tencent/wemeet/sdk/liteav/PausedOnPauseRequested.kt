/*
 * Handles a pause request that arrives in the Paused state. It pauses the holder's player and then
 * returns Resuming, built on the same holder.
 */
package com.tencent.wemeet.sdk.liteav

/**
 * [PlayerState.Paused] + [PlayerEvent.PauseRequested]: pauses playback and moves to [PlayerState.Resuming].
 */
internal class PausedOnPauseRequested(
    private val builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Paused>,
) : (PlayerState.Paused, PlayerEvent.PauseRequested) -> com.tencent.statemachine.a_2.b.a_3.a_4<PlayerState, PlayerEffect> {

    override fun invoke(state: PlayerState.Paused, event: PlayerEvent.PauseRequested) = with(builder) {
        // With a null mVodPlayer the pause is skipped, but the state still moves on.
        state.holder.mVodPlayer?.pause()
        a(
            state,
            PlayerState.Resuming(state.holder),
            PlayerEffect.PausedEffect,
        )
    }
}
