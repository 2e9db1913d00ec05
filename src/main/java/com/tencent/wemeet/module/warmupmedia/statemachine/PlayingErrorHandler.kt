/*
 * Handles Error while Playing by moving to Error with the same context. Unlike Release or Reset,
 * it does not call stopPlayer, so the player is not touched.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PlayingErrorHandler(
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Playing>
) : (
    PlayerState.Playing,
    PlayerEvent.Error
) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Playing,
        event: PlayerEvent.Error
    ): Transition2<PlayerState, PlayerEffect> {
        return scope.transitionTo(state, PlayerState.Error(state.context), PlayerEffect.ErrorState)
    }

}
