/*
 * Handles Error while Prepared by moving to Error with the same context. It calls neither
 * stopPlayer nor anything on the player itself.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PreparedErrorHandler(
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Prepared>
) : (PlayerState.Prepared, PlayerEvent.Error) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Prepared,
        event: PlayerEvent.Error
    ): Transition2<PlayerState, PlayerEffect> {
        return scope.transitionTo(state, PlayerState.Error(state.context), PlayerEffect.ErrorState)
    }

}
