/*
 * Builds the player state machine's transition graph. Loading, Prepared, Playing and Starting hand
 * their rules to dedicated transition classes. Paused, Resuming, Idle, Finished and Stopped are
 * configured inline. Every handler shares the same TXVodPlayerMachine, and the Resuming, Idle and
 * Finished reset rules call its stopPlayer and then resetPlayerState in that order.
 */
package com.tencent.wemeet.sdk.liteav

import com.tencent.statemachine.a_2.c
import com.tencent.statemachine.a_2.d

// 播放器状态机的状态图定义
class StateMachineSetup(private val machine: TXVodPlayerMachine) : (c<PlayerState, PlayerEvent, PlayerEffect>) -> Unit {

    override fun invoke(builder: c<PlayerState, PlayerEvent, PlayerEffect>) {
        // This Loading is created without a holder, unlike the Loading reached from Stopped, which
        // carries the old holder forward.
        builder.d(PlayerState.Loading())

        // 在状态配置时注册所有转换规则
        builder.a(d.bF.a(PlayerState.Loading::class.java), LoadingTransitions(machine))

        builder.a(d.bF.a(PlayerState.Prepared::class.java), PreparedTransitions(machine))

        builder.a(d.bF.a(PlayerState.Playing::class.java), PlayingTransitions(machine))

        builder.a(d.bF.a(PlayerState.Starting::class.java), StartingTransitions(machine))

        builder.a(d.bF.a(PlayerState.Paused::class.java)) {
            // Each Paused rule creates a fresh handler object per event and passes it the same
            // `it` the rule was registered on, so the handler builds the transition itself.
            it.a(d.bF.a(PlayerEvent.PauseRequested::class.java)) {
                state, event ->
                PausedOnPauseRequested(it)(state, event)
            }


            // PlaybackFinished while paused is routed to PausedOnResumeRequested, which also
            // receives the machine.
            it.a(d.bF.a(PlayerEvent.PlaybackFinished::class.java)) {
                state, event -> PausedOnResumeRequested(machine, it)(state, event)
            }



            it.a(d.bF.a(PlayerEvent.ErrorOccurred::class.java)) {
                state, event -> PausedOnError(it)(state, event)
            }

            it.a(d.bF.a(PlayerEvent.ResetRequested::class.java)) {
                state, event ->
                PausedOnReset(machine, it)(state, event)
            }
        }

        builder.a(d.bF.a(PlayerState.Resuming::class.java)) {
            it.a(d.bF.a(PlayerEvent.Resume::class.java)) {
                // 恢复流，然后切换状态
                state, event ->
                state.holder.mVodPlayer?.resume()
                it.a(state, PlayerState.Paused(state.holder), PlayerEffect.Finish)
            }

            it.a(d.bF.a(PlayerEvent.ResetRequested::class.java)) {
                // stopPlayer acts on the old state first, then resetPlayerState derives the holder
                // that the new Stopped state carries, and ResetEffect is emitted.
                state, event -> machine.stopPlayer(state)
                it.a(state, PlayerState.Stopped(machine.resetPlayerState(state)), PlayerEffect.ResetEffect)

            }
        }

        // Idle and Finished register the same single reset rule as Resuming; for example, stop()
        // while Finished calls stopPlayer, enters Stopped and emits ResetEffect.
        builder.a(d.bF.a(PlayerState.Idle::class.java)) {
            it.a(d.bF.a(PlayerEvent.ResetRequested::class.java)) {
                state, event -> machine.stopPlayer(state)
                it.a(state, PlayerState.Stopped(machine.resetPlayerState(state)), PlayerEffect.ResetEffect)

            }
        }

        builder.a(d.bF.a(PlayerState.Finished::class.java)) {
            it.a(d.bF.a(PlayerEvent.ResetRequested::class.java)) {
                state, event -> machine.stopPlayer(state)
                it.a(state, PlayerState.Stopped(machine.resetPlayerState(state)), PlayerEffect.ResetEffect)
            }
        }

        builder.a(d.bF.a(PlayerState.Stopped::class.java)) {
            // Reset leaves Stopped for Loading, keeps the holder, and emits Pause; so stop()
            // followed by reset() brings the machine back to Loading.
            it.a(d.bF.a(PlayerEvent.Reset::class.java)) {
                state, event ->
                it.a(state, PlayerState.Loading(state.holder), PlayerEffect.Pause)
            }
        }

        builder.b(TerminalStateHandler(machine))
    }
}
