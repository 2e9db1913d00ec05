/*
 * Handles DataReady while Preparing by moving to Prepared with the same context. The event's
 * contents are not read, and the player is not called.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PreparingDataReadyHandler(
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Preparing>
) : (PlayerState.Preparing, PlayerEvent.DataReady) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Preparing,
        event: PlayerEvent.DataReady
    ): Transition2<PlayerState, PlayerEffect> {
        // From Prepared, a Finish event then moves the machine on to Playing.
        return scope.transitionTo(state, PlayerState.Prepared(state.context), PlayerEffect.PreparingState)
    }

}
