package com.tencent.statemachine

/** [StateMachine.Matcher] under the name the player setup code uses. */
class Matcher2<T : Any, R : T>(clazz: Class<R>) : StateMachine.Matcher<T, R>(clazz) {
    companion object Factory {
        fun <T : Any, R : T> of(clazz: Class<R>): Matcher2<T, R> = Matcher2(clazz)
    }
}
