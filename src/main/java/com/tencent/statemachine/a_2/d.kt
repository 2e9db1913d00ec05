package com.tencent.statemachine.a_2

import com.tencent.statemachine.StateMachine

/** [StateMachine.Matcher] under its short name: d.bF.a(class) = any(class). */
class d<T : Any, R : T>(clazz: Class<R>) : StateMachine.Matcher<T, R>(clazz) {
    companion object bF {
        fun <T : Any, R : T> a(clazz: Class<R>): d<T, R> = d(clazz)
    }
}
