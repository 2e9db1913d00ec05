/*
 * Registers the transitions allowed from Idle. Open builds a player and moves to Opened, and
 * Release stops the player and moves to Stopped. Each handler gets the same scope so it can build
 * its transition with transitionTo.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine

/**
 * Idle 状态处理器注册
 */
internal class IdleHandlers(
    private val machine: VodPlayerBase
) : (StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Idle>) -> Unit {

    override fun invoke(
        scope: StateMachine.Builder<PlayerState, PlayerEvent, PlayerEffect>.StateBuilder<PlayerState.Idle>
    ) {
        // 处理 Open 事件
        val openHandler = IdleOpenHandler(machine, scope)
        // Handlers are matched by event class, so every Open reaches openHandler whatever values
        // it carries.
        scope.on(StateMachine.Matcher.any(PlayerEvent.Open::class.java), openHandler)

        // 处理 Release 事件
        val releaseHandler = IdleReleaseHandler(machine, scope)
        scope.on(StateMachine.Matcher.any(PlayerEvent.Release::class.java), releaseHandler)
    }
}
