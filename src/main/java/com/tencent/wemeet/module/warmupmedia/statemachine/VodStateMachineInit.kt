package com.tencent.wemeet.module.warmupmedia.statemachine

/**
 * Wires one handler to each PlayerState. An event that has no handler in the current state is not
 * matched by any rule set up here.
 */
class VodStateMachineInit(private val controller: TXVodPlayerMachine):
    (StateMachine.MachineBuilder<PlayerState, PlayerEvent, PlayerEffect>) -> Unit {
    override fun invoke(machineBuilder: StateMachine.MachineBuilder<PlayerState, PlayerEvent, PlayerEffect>) {
        machineBuilder.setInitialState(PlayerState.Idle())
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Idle::class.java), IdleHandler(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Loading::class.java), LoadingHandler(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Ready::class.java), ReadyHandler(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Started::class.java), StartedHandler(controller))
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Playing::class.java), PlayingHandler(controller))
        // A paused player can only resume or stop. Resume reuses the same info, so the player
        // instance is kept.
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Paused::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Resume::class.java)) { fromState, _ ->
                fromState.info.player?.resume()
                stateBuilder.transitionTo(fromState, PlayerState.Playing(fromState.info), PlayerEffect.StoppedState)
            }
            // The player is released before the move to Stopped, so the stopped info is built from
            // a state whose player has already been released.
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Stop::class.java)) { fromState, _ ->
                controller.release(fromState)
                stateBuilder.transitionTo(fromState, PlayerState.Stopped(controller.buildStoppedInfo(fromState)), PlayerEffect.ResetState)
            }
        }
        // Error and Stopping accept only Stop, which releases the player just as Paused does.
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Error::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Stop::class.java)) { fromState, _ ->
                controller.release(fromState)
                stateBuilder.transitionTo(fromState, PlayerState.Stopped(controller.buildStoppedInfo(fromState)), PlayerEffect.ResetState)
            }
        }
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Stopping::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Stop::class.java)) { fromState, _ ->
                controller.release(fromState)
                stateBuilder.transitionTo(fromState, PlayerState.Stopped(controller.buildStoppedInfo(fromState)), PlayerEffect.ResetState)
            }
        }
        // Reset starts from a new Idle with fresh info, and only Stopped allows it.
        machineBuilder.onState(Matcher2.Factory.of(PlayerState.Stopped::class.java)) { stateBuilder ->
            stateBuilder.on(Matcher2.Factory.of(PlayerEvent.Reset::class.java)) { fromState, _ ->
                stateBuilder.transitionTo(fromState, PlayerState.Idle(), PlayerEffect.LoadingState2)
            }
        }
        machineBuilder.onEffect(EffectHandler(controller))
    }
}
