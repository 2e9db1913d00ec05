package com.tencent.wemeet.sdk.liteav

/**
 * [PlayerState.Paused] + [PlayerEvent.ResumeRequested]: releases the current player and
 * moves to [PlayerState.Finished].
 */
internal class PausedOnResumeRequested(
    private val machine: TXVodPlayerMachine,
    private val builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Paused>,
) : (PlayerState.Paused, PlayerEvent.ResumeRequested) -> com.tencent.statemachine.a_2.b.a_3.a_4<PlayerState, PlayerEffect> {

    /**
     * Resume here ends playback: the player is released and the state becomes Finished.
     */
    override fun invoke(state: PlayerState.Paused, event: PlayerEvent.ResumeRequested) = with(builder) {
        // Release comes first, so Finished holds the same session object with its player already
        // released.
        machine.releasePlayer(state)
        a(
            state,
            PlayerState.Finished(state.session),
            PlayerEffect.ResumedEffect,
        )
    }
}
