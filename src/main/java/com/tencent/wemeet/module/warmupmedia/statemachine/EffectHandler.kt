/*
 * Receives every outcome the player state machine reports and hands only the effect it carries on
 * to VodPlayerBase.onEffect.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import com.tencent.statemachine.StateMachine

class EffectHandler(
    private val machine: VodPlayerBase
) : (StateMachine.Outcome<out PlayerState, out PlayerEvent, out PlayerEffect>) -> Unit {

    override fun invoke(
        outcome: StateMachine.Outcome<out PlayerState, out PlayerEvent, out PlayerEffect>
    ) {
        // Outcomes that are not of the Effect kind cast to null here, so the check below skips
        // them instead of failing.
        val effectOutcome = outcome as? StateMachine.Outcome.Effect<*, *>
        if (effectOutcome?.effect() != null) {
            machine.onEffect(effectOutcome.effect() as PlayerEffect)
        }
    }

}
