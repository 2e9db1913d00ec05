/*
 * Handles Reset while Playing. It stops the player and moves to Completed, keeping the current
 * context instead of capturing a snapshot.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PlayingResetHandler(
    private val machine: VodPlayerBase,
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Playing>
) : (PlayerState.Playing, PlayerEvent.Reset) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Playing,
        event: PlayerEvent.Reset
    ): Transition2<PlayerState, PlayerEffect> {
        // The stop runs before transitionTo is called, so it happens before the move to Completed
        // is returned.
        machine.stopPlayer(state)
        return scope.transitionTo(state, PlayerState.Completed(state.context), PlayerEffect.CompletedState)
    }

}
