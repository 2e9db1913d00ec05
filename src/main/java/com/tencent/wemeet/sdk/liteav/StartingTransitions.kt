package com.tencent.wemeet.sdk.liteav

/**
 * Registers all transitions from [PlayerState.Starting].
 *
 * - [PlayerEvent.PlaybackFinished] → Paused.
 * - [PlayerEvent.ErrorOccurred]    → Idle.
 * - [PlayerEvent.ResetRequested]   → Stopped : releases the player before stopping.
 */
internal class StartingTransitions(
    private val machine: TXVodPlayerMachine,
) : (com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Starting>) -> Unit {

    /**
     * Starting handles finish, error and reset; only reset releases the player.
     */
    override fun invoke(builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Starting>) {
        with(com.tencent.statemachine.a_2.d) {

            // PlaybackFinished moves to Paused without touching the player.
            builder.a(a(PlayerEvent.PlaybackFinished::class.java)) { state, _ ->
                builder.a(
                    state,
                    PlayerState.Paused(state.holder),
                    PlayerEffect.FinishedEffect,
                )
            }

            // Error leaves the player in place and carries the session into Idle.
            builder.a(a(PlayerEvent.ErrorOccurred::class.java)) { state, _ ->
                builder.a(
                    state,
                    PlayerState.Idle(state.holder),
                    PlayerEffect.ErrorEffect,
                )
            }

            // Release runs before resetPlayerState is called, so that call sees the state after
            // release.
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
