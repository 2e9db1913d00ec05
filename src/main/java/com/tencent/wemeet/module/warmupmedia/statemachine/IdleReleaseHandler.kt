/*
 * Handles Release while Idle. It stops the player, then moves to Stopped, which holds a snapshot
 * from captureState.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class IdleReleaseHandler(
    private val machine: VodPlayerBase,
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Idle>
) : (PlayerState.Idle, PlayerEvent.Release) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Idle,
        event: PlayerEvent.Release
    ): Transition2<PlayerState, PlayerEffect> {
        // This runs before the transitionTo arguments are evaluated, so captureState records the
        // state after stopPlayer has run. The other Release handlers use the same order.
        machine.stopPlayer(state)
        return scope.transitionTo(
            state,
            PlayerState.Stopped(machine.captureState(state)),
            PlayerEffect.ResetState
        )
    }

}
