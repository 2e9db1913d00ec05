package com.tencent.statemachine

/** The state a handler moves to and the side effect reported with the move. */
open class Transition2<out S : Any, out F : Any>(val toState: S, val sideEffect: F?)
