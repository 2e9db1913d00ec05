package com.tencent.wemeet.sdk.liteav

/**
 * [PlayerState.Paused] + [PlayerEvent.PlaybackFinished]: releases the current player and
 * moves to [PlayerState.Finished].
 */
internal class PausedOnResumeRequested(
    private val machine: TXVodPlayerMachine,
    private val builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Paused>,
) : (PlayerState.Paused, PlayerEvent.PlaybackFinished) -> com.tencent.statemachine.a_2.b.a_3.a_4<PlayerState, PlayerEffect> {

    /**
     * Playback finishing here ends it: the player is released and the state becomes Finished.
     */
    override fun invoke(state: PlayerState.Paused, event: PlayerEvent.PlaybackFinished) = with(builder) {
        // Release comes first, so Finished holds the same session object with its player already
        // released.
        machine.stopPlayer(state)
        a(
            state,
            PlayerState.Finished(state.holder),
            PlayerEffect.ResumedEffect,
        )
    }
}
