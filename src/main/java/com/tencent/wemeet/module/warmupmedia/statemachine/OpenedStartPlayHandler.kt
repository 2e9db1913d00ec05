/*
 * Handles StartPlay while Opened. It starts playback of the context's url and moves to Preparing,
 * which then waits for DataReady.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class OpenedStartPlayHandler(
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Opened>
) : (PlayerState.Opened, PlayerEvent.StartPlay) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Opened,
        event: PlayerEvent.StartPlay
    ): Transition2<PlayerState, PlayerEffect> {
        // If the context holds no player, the call is skipped, but the state still moves to
        // Preparing.
        state.context.player?.startPlay(state.context.url)
        return scope.transitionTo(state, PlayerState.Preparing(state.context), PlayerEffect.PreparedState)
    }

}
