package com.tencent.statemachine.a_2

import com.tencent.statemachine.Transition2

/** Holder of the transition-target type a_4 ([Transition2]) under the short names the builder [c] uses. */
class b {
    class a_3 {
        class a_4<S : Any, F : Any>(toState: S, sideEffect: F?) : Transition2<S, F>(toState, sideEffect)
    }
}
