/*
 * Registers the transitions allowed from Preparing. DataReady moves to Prepared, Error moves to
 * Error, and Release stops the player and moves to Stopped. Only the Release handler receives the
 * machine, because it calls stopPlayer and captureState.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine

internal class PreparingHandlers(
    private val machine: VodPlayerBase
) : (StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Preparing>) -> Unit {

    override fun invoke(
        scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Preparing>
    ) {
        // 数据就绪 -> Prepared
        val dataReadyHandler = PreparingDataReadyHandler(scope)
        // Matching is by event class, so every DataReady moves Preparing to Prepared.
        scope.on(StateMachine.Matcher.any(PlayerEvent.DataReady::class.java), dataReadyHandler)
        // 错误 -> Error
        val errorHandler = PreparingErrorHandler(scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Error::class.java), errorHandler)
        // 停止 -> Stopped
        val releaseHandler = PreparingReleaseHandler(machine, scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Release::class.java), releaseHandler)
    }
}
