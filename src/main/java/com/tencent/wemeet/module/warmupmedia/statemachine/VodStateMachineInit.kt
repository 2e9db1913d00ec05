/*
 * Builds the player state machine for a TXVodPlayerMachine. It is a function object applied to the
 * library's MachineBuilder, and it registers handlers for each state class. Idle through Playing
 * delegate to handler classes that share the controller. The remaining states are written inline
 * and all lead to Stopped, whose Reset returns to a new Idle. Effects emitted by transitions all
 * go to one EffectHandler.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.Matcher2
import com.tencent.statemachine.StateMachine

class VodStateMachineInit(private val controller: TXVodPlayerMachine):
    (StateMachine.MachineBuilder<PlayerState, PlayerEvent, PlayerEffect>) -> Unit {
    override fun invoke(machineBuilder: StateMachine.MachineBuilder<PlayerState, PlayerEvent, PlayerEffect>) {
        // The machine starts in a freshly built Idle state rather than a shared instance.
        machineBuilder.setInitialState(PlayerState.Idle())
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Idle::class.java), IdleHandlers(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Opened::class.java), OpenedHandlers(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Preparing::class.java), PreparingHandlers(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Prepared::class.java), PreparedHandlers(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Playing::class.java), PlayingHandlers(controller))
        // A paused player can only resume or be released. Resume reuses the same info, so the player
        // instance is kept.
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Paused::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Resume::class.java)) { fromState, _ ->
                fromState.context.player?.resume()
                // This moves to Playing with the same context object, so the URL and player carry
                // over, and it emits StoppedState.
                stateBuilder.transitionTo(fromState, PlayerState.Playing(fromState.context), PlayerEffect.StoppedState)
            }
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Release::class.java)) { fromState, _ ->
                controller.stopPlayer(fromState)
                // The player is stopped first. Then captureState builds the Stopped state's
                // context from the old state, and ResetState is emitted.
                stateBuilder.transitionTo(fromState, PlayerState.Stopped(controller.captureState(fromState)), PlayerEffect.ResetState)
            }
        }
        // Error and Completed accept only Release, which releases the player just as Paused does.
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Error::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Release::class.java)) { fromState, _ ->
                controller.stopPlayer(fromState)
                // This is the same sequence as Paused: stop, then capture, then ResetState.
                stateBuilder.transitionTo(fromState, PlayerState.Stopped(controller.captureState(fromState)), PlayerEffect.ResetState)
            }
        }
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Completed::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Release::class.java)) { fromState, _ ->
                controller.stopPlayer(fromState)
                stateBuilder.transitionTo(fromState, PlayerState.Stopped(controller.captureState(fromState)), PlayerEffect.ResetState)
            }
        }
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Stopped::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Reset::class.java)) { fromState, _ ->
                stateBuilder.transitionTo(fromState, PlayerState.Idle(), PlayerEffect.LoadingState)
            }
        }
        // A single effect handler, built on the same controller, serves every state.
        machineBuilder.onEffect(EffectHandler(controller))
    }
}
