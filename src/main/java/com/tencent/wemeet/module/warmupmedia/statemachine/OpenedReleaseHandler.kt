/*
 * Handles Release while Opened, using the same stop-then-capture steps as the other Release
 * handlers, and moves to Stopped.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class OpenedReleaseHandler(
    private val machine: VodPlayerBase,
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Opened>
) : (PlayerState.Opened, PlayerEvent.Release) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Opened,
        event: PlayerEvent.Release
    ): Transition2<PlayerState, PlayerEffect> {
        // stopPlayer is called before transitionTo builds Stopped, so the captured snapshot
        // already reflects the stop.
        machine.stopPlayer(state)
        return scope.transitionTo(
            state,
            PlayerState.Stopped(machine.captureState(state)),
            PlayerEffect.ResetState
        )
    }

}
