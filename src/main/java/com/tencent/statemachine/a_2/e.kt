package com.tencent.statemachine.a_2

import com.tencent.statemachine.StateMachine

/** A transition the machine made for one event: [b] when the state accepted it (K() = side effect), [a] when not. */
interface e<out S : Any, out E : Any, out F : Any> {
    val fromState: S
    val event: E

    class b<S : Any, E : Any, F : Any>(
        override val fromState: S,
        override val event: E,
        override val toState: S,
        private val sideEffect: F?,
    ) : e<S, E, F>, StateMachine.Outcome.Effect<S, F> {
        fun K(): F? = sideEffect

        override fun effect(): F? = sideEffect
    }

    class a<S : Any, E : Any, F : Any>(
        override val fromState: S,
        override val event: E,
    ) : e<S, E, F>, StateMachine.Outcome<S, E, F>
}
