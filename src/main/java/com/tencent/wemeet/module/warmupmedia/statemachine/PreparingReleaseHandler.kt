/*
 * Handles Release while Preparing, following the same steps as the other Release handlers. It
 * stops the player and moves to Stopped with a captured snapshot.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PreparingReleaseHandler(
    private val machine: VodPlayerBase,
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Preparing>
) : (PlayerState.Preparing, PlayerEvent.Release) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Preparing,
        event: PlayerEvent.Release
    ): Transition2<PlayerState, PlayerEffect> {
        // The stop happens before the arguments to transitionTo are built, so the snapshot
        // reflects the player after stopping.
        machine.stopPlayer(state)
        return scope.transitionTo(
            state,
            PlayerState.Stopped(machine.captureState(state)),
            PlayerEffect.ResetState
        )
    }

}
