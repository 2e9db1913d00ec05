/*
 * Handles Error while Preparing by moving to Error with the same context. Unlike Release, it
 * leaves the player untouched and takes no snapshot.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PreparingErrorHandler(
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Preparing>
) : (PlayerState.Preparing, PlayerEvent.Error) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Preparing,
        event: PlayerEvent.Error
    ): Transition2<PlayerState, PlayerEffect> {
        return scope.transitionTo(state, PlayerState.Error(state.context), PlayerEffect.ErrorState)
    }

}
