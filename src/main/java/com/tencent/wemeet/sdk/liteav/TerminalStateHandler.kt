package com.tencent.wemeet.sdk.liteav

/**
 * Transition listener: for every valid transition that carries a side effect, forwards that
 * [PlayerEffect] to [TXVodPlayerMachine.handleEvent]. Invalid transitions and transitions
 * without a side effect are ignored.
 */
internal class TerminalStateHandler(
    private val machine: TXVodPlayerMachine,
) : (com.tencent.statemachine.a_2.e<out PlayerState, out PlayerEvent, out PlayerEffect>) -> Unit {

    override fun invoke(transition: com.tencent.statemachine.a_2.e<out PlayerState, out PlayerEvent, out PlayerEffect>) {
        // Only the b subtype carries a side effect here; any other transition fails the cast and
        // is skipped.
        val validTransition = transition as? com.tencent.statemachine.a_2.e.b<*, *, *>
        // K() is read twice; a transition whose K() gives null dispatches nothing.
        if (validTransition != null && validTransition.K() != null) {
            machine.handleEvent(validTransition.K() as PlayerEffect)
        }
    }
}
