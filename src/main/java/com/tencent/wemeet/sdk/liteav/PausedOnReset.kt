package com.tencent.wemeet.sdk.liteav

/**
 * [PlayerState.Paused] + [PlayerEvent.ResetRequested]: releases the current player and returns to [PlayerState.Stopped].
 */
internal class PausedOnReset(
    private val machine: TXVodPlayerMachine,
    private val builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Paused>,
) : (PlayerState.Paused, PlayerEvent.ResetRequested) -> com.tencent.statemachine.a_2.b.a_3.a_4<PlayerState, PlayerEffect> {

    /**
     * Reset from Paused follows the same order as in every other state: release, then Stopped.
     */
    override fun invoke(state: PlayerState.Paused, event: PlayerEvent.ResetRequested) = with(builder) {
        // resetPlayerState receives the old Paused state after the release has run.
        machine.stopPlayer(state)
        a(
            state,
            PlayerState.Stopped(machine.resetPlayerState(state)),
            PlayerEffect.ResetEffect,
        )
    }
}
