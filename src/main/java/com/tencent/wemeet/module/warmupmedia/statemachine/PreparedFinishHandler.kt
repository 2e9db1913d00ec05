/*
 * Handles Finish while Prepared by moving to Playing with the same context. No player call is made
 * here, because startPlay was already issued by OpenedStartPlayHandler before Preparing.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PreparedFinishHandler(
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Prepared>
) : (PlayerState.Prepared, PlayerEvent.Finish) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Prepared,
        event: PlayerEvent.Finish
    ): Transition2<PlayerState, PlayerEffect> {
        return scope.transitionTo(state, PlayerState.Playing(state.context), PlayerEffect.PausedState)
    }

}
