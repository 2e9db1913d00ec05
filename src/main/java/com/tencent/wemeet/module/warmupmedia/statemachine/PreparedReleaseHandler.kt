/*
 * Handles Release while Prepared, using the same stop-then-capture steps as the other Release
 * handlers, and moves to Stopped.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PreparedReleaseHandler(
    private val machine: VodPlayerBase,
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Prepared>
) : (PlayerState.Prepared, PlayerEvent.Release) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Prepared,
        event: PlayerEvent.Release
    ): Transition2<PlayerState, PlayerEffect> {
        // Calling stopPlayer before transitionTo means captureState takes its snapshot after the
        // stop.
        machine.stopPlayer(state)
        return scope.transitionTo(
            state,
            PlayerState.Stopped(machine.captureState(state)),
            PlayerEffect.ResetState
        )
    }

}
