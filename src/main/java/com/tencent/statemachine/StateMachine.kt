package com.tencent.statemachine

import com.tencent.statemachine.a_2.c
import com.tencent.statemachine.a_2.e

/**
 * A finite state machine. Each state definition names, by matcher, the events its states accept and for each the
 * handler that gives the next state and the side effect. An event the current state does not accept leaves the state
 * as it is. Every event sent is reported to the listeners as a transition, valid or not.
 *
 * The player code reaches it under two sets of names: send/state and Builder/Matcher/Outcome, and the short
 * b()/w() with the builder [c], matcher [com.tencent.statemachine.a_2.d] and transition [e].
 */
class StateMachine<S : Any, E : Any, F : Any> private constructor(
    initialState: S,
    private val definitions: List<StateDefinition<S, E, F>>,
    private val listeners: List<(e<S, E, F>) -> Unit>,
) {
    private var current: S = initialState

    val state: S
        get() = synchronized(this) { current }

    val currentState: S
        get() = state

    fun w(): S = state

    /**
     * Moves to the state the first matching handler of the current state gives; the transition is reported to the
     * listeners after the state has changed.
     */
    fun send(event: E): e<S, E, F> {
        val transition = synchronized(this) {
            val result = findTransition(current, event)
            if (result is e.b) {
                current = result.toState
            }
            result
        }
        listeners.forEach { it(transition) }
        return transition
    }

    fun b(event: E): e<S, E, F> = send(event)

    private fun findTransition(fromState: S, event: E): e<S, E, F> {
        for (definition in definitions) {
            if (!definition.stateMatcher.matches(fromState)) continue
            for ((eventMatcher, handler) in definition.handlers) {
                if (eventMatcher.matches(event)) {
                    val to = handler(fromState, event)
                    return e.b(fromState, event, to.toState, to.sideEffect)
                }
            }
        }
        return e.a(fromState, event)
    }

    private class StateDefinition<S : Any, E : Any, F : Any>(
        val stateMatcher: Matcher<S, out S>,
        val handlers: List<Pair<Matcher<E, out E>, (S, E) -> Transition2<S, F>>>,
    )

    /** Matches values by class. */
    open class Matcher<T : Any, R : T>(private val clazz: Class<R>) {
        fun matches(value: T): Boolean = clazz.isInstance(value)

        companion object {
            fun <T : Any, R : T> any(clazz: Class<R>): Matcher<T, R> = Matcher(clazz)
        }
    }

    /** What a sent event led to; [Effect] for an event the state accepted. */
    interface Outcome<out S, out E, out F> {
        val fromState: S

        interface Effect<out S, out F> : Outcome<S, Nothing, F> {
            val toState: S

            fun effect(): F?
        }
    }

    open class Builder<S : Any, E : Any, F : Any> {
        private var initial: S? = null
        private val definitions = mutableListOf<StateDefinition<S, E, F>>()
        private val listeners = mutableListOf<(e<S, E, F>) -> Unit>()

        fun initialState(state: S) {
            initial = state
        }

        fun setInitialState(state: S) = initialState(state)

        fun <R : S> onState(matcher: Matcher<S, R>, init: (StateBuilder<R>) -> Unit) {
            val builder = newStateBuilder(matcher)
            init(builder)
            definitions += StateDefinition(matcher, builder.handlers.toList())
        }

        fun onTransition(listener: (e<S, E, F>) -> Unit) {
            listeners += listener
        }

        @Suppress("UNCHECKED_CAST")
        fun onEffect(listener: (Outcome<S, E, F>) -> Unit) {
            // Every transition the machine makes is an Outcome as well (e.b an Outcome.Effect, e.a an Outcome).
            listeners += { listener(it as Outcome<S, E, F>) }
        }

        protected open fun <R : S> newStateBuilder(matcher: Matcher<S, R>): StateBuilder<R> = StateBuilder(matcher)

        fun build(): StateMachine<S, E, F> =
            StateMachine(checkNotNull(initial) { "initial state not set" }, definitions.toList(), listeners.toList())

        open inner class StateBuilder<R : S>(val matcher: Matcher<S, R>) {
            internal val handlers = mutableListOf<Pair<Matcher<E, out E>, (S, E) -> Transition2<S, F>>>()

            @Suppress("UNCHECKED_CAST")
            fun <V : E> on(matcher: Matcher<E, V>, handler: (R, V) -> Transition2<S, F>) {
                handlers += matcher to { state: S, event: E -> handler(state as R, event as V) }
            }

            fun transitionTo(state: R, toState: S, sideEffect: F? = null): Transition2<S, F> =
                Transition2(toState, sideEffect)
        }
    }

    class MachineBuilder<S : Any, E : Any, F : Any> : Builder<S, E, F>()

    companion object {
        fun <S : Any, E : Any, F : Any> create(init: c<S, E, F>.() -> Unit): StateMachine<S, E, F> =
            c<S, E, F>().apply(init).build()
    }
}
