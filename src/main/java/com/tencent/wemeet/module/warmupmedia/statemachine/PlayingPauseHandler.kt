/*
 * Handles Pause while Playing. It pauses the player held in the context and moves to Paused with
 * that same context.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class PlayingPauseHandler(
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Playing>
) : (PlayerState.Playing, PlayerEvent.Pause) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Playing,
        event: PlayerEvent.Pause
    ): Transition2<PlayerState, PlayerEffect> {
        // If the player is null, the pause call is skipped, but the move to Paused still happens.
        state.context.player?.pause()
        return scope.transitionTo(state, PlayerState.Paused(state.context), PlayerEffect.PlayingState)
    }

}
