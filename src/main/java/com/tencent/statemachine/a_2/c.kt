package com.tencent.statemachine.a_2

import com.tencent.statemachine.StateMachine

/** [StateMachine.Builder] under its short names: d = initial state, a = state definition, b = transition listener. */
class c<S : Any, E : Any, F : Any> : StateMachine.Builder<S, E, F>() {

    fun d(state: S) = initialState(state)

    @Suppress("UNCHECKED_CAST")
    fun <R : S> a(matcher: StateMachine.Matcher<S, R>, init: (a_3<R>) -> Unit) = onState(matcher) { init(it as a_3<R>) }

    fun b(listener: (e<S, E, F>) -> Unit) = onTransition(listener)

    override fun <R : S> newStateBuilder(matcher: StateMachine.Matcher<S, R>): StateBuilder<R> = a_3(matcher)

    /** A state's definition: a(matcher, handler) = on, a(state, toState, sideEffect) = transitionTo. */
    inner class a_3<R : S>(matcher: StateMachine.Matcher<S, R>) : StateBuilder<R>(matcher) {
        fun <V : E> a(matcher: StateMachine.Matcher<E, V>, handler: (R, V) -> b.a_3.a_4<S, F>) = on(matcher, handler)

        fun a(state: R, toState: S, sideEffect: F?): b.a_3.a_4<S, F> = b.a_3.a_4(toState, sideEffect)
    }
}
