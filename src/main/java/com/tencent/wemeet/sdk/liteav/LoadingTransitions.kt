package com.tencent.wemeet.sdk.liteav

/**
 * Registers all transitions from [PlayerState.Loading].
 *
 * - [PlayerEvent.LoadRequested] → Prepared : loads the URL via [TXVodPlayMachineSession.load]
 *   and carries the returned session into the Prepared state.
 * - [PlayerEvent.ResetRequested] → Stopped : releases the player and moves to the stopped session.
 */
internal class LoadingTransitions(
    private val machine: TXVodPlayerMachine,
) : (com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Loading>) -> Unit {

    /**
     * Each builder.a(a(...)) call registers one event handler for Loading; the handler returns the
     * target state and the effect for that transition.
     */
    override fun invoke(builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Loading>) {

        with(com.tencent.statemachine.a_2.d) {

            // The session returned by load is the one carried forward, so Prepared never sees the
            // pre-load session.
            builder.a(a(PlayerEvent.LoadRequested::class.java)) { state, event ->
                val updatedSession = state.holder.load(event.url, machine.vodPlayer, machine.playConfig)
                builder.a(
                    state,
                    PlayerState.Prepared(updatedSession),
                    PlayerEffect.LoadingEffect,
                )
            }

            // Release happens before the target state is built, so the handler has already
            // released the player once Stopped is reached.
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
