/*
 * Handles Open while Idle. It builds a player and its config through the machine, stores them with
 * the event's source in a new context, and moves to Opened.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine
import com.tencent.statemachine.Transition2

class IdleOpenHandler(
    private val machine: VodPlayerBase,
    private val scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Idle>
) : (PlayerState.Idle, PlayerEvent.Open) -> Transition2<PlayerState, PlayerEffect> {

    override fun invoke(
        state: PlayerState.Idle,
        event: PlayerEvent.Open
    ): Transition2<PlayerState, PlayerEffect> {
        // The event's hardwareDecode flag chooses how the new player decodes. The player and
        // config are made first because context.create needs both.
        val player = machine.createPlayer(event.hardwareDecode)
        val config = machine.createConfig()
        // OpenedStartPlayHandler later reads player and url from the context built here.
        val processed = state.context.create(event.source, player, config)
        return scope.transitionTo(state, PlayerState.Opened(processed), PlayerEffect.OpenedState)
    }


}
