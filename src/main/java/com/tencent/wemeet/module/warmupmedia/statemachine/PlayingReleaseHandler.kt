/*
 * Handles Release while Playing. It stops the player through the machine and moves to Stopped,
 * carrying what captureState returns.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PlayingReleaseHandler(
    private val machine: VodPlayerBase,
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Playing>
) : (PlayerState.Playing, PlayerEvent.Release) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Playing,
        event: PlayerEvent.Release
    ): Transition2<PlayerState, PlayerEffect> {
        // Stopping comes first, so captureState and the Stopped state see the player after
        // stopPlayer has run.
        machine.stopPlayer(state)
        return scope.transitionTo(
            state,
            PlayerState.Stopped(machine.captureState(state)),
            PlayerEffect.ResetState
        )
    }

}
