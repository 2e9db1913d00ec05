/*
 * Registers the transitions allowed from Opened. StartPlay starts playback and moves to Preparing,
 * and Release stops the player and moves to Stopped.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine

internal class OpenedHandlers(
    private val machine: VodPlayerBase
) : (StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Opened>) -> Unit {

    override fun invoke(
        scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Opened>
    ) {
        // StartPlay needs no machine, because it works only on the player held in the state's
        // context.
        val startPlayHandler = OpenedStartPlayHandler(scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.StartPlay::class.java), startPlayHandler)

        val releaseHandler = OpenedReleaseHandler(machine, scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Release::class.java), releaseHandler)
    }
}
