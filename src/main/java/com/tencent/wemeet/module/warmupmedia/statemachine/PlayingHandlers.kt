/*
 * Registers the four transitions allowed from Playing: Pause to Paused, Reset to Completed, Error
 * to Error, and Release to Stopped. Only the Reset and Release handlers get the machine, because
 * those are the ones that call stopPlayer. The others work through the scope and context alone.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine

internal class PlayingHandlers(
    private val machine: VodPlayerBase
) : (StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Playing>) -> Unit {

    override fun invoke(
        scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Playing>
    ) {
        // 暂停 -> Paused
        val pauseHandler = PlayingPauseHandler(scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Pause::class.java), pauseHandler)
        // Reset stops the player like Release does, but it leads to Completed and passes the
        // context on instead of a captured snapshot.
        val resetHandler = PlayingResetHandler(machine, scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Reset::class.java), resetHandler)
        // 错误 -> Error
        val errorHandler = PlayingErrorHandler(scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Error::class.java), errorHandler)
        // 停止 -> Stopped
        val releaseHandler = PlayingReleaseHandler(machine, scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Release::class.java), releaseHandler)
    }
}
