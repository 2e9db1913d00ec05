/*
 * Registers the transitions allowed from Prepared. Finish moves on to Playing, Error moves to
 * Error, and Release stops the player and moves to Stopped. Only the Release handler receives the
 * machine, since it is the only one that calls stopPlayer and captureState.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine

internal class PreparedHandlers(
    private val machine: VodPlayerBase
) : (StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Prepared>) -> Unit {

    override fun invoke(
        scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Prepared>
    ) {

        // Finish -> Playing
        val finishHandler = PreparedFinishHandler(scope)
        // In this registration, Finish is the only event that leads from Prepared to Playing.
        scope.on(StateMachine.Matcher.any(PlayerEvent.Finish::class.java), finishHandler)
        // 错误 -> Error
        val errorHandler = PreparedErrorHandler(scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Error::class.java), errorHandler)
        // 停止 -> Stopped
        val releaseHandler = PreparedReleaseHandler(machine, scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Release::class.java), releaseHandler)
    }
}
