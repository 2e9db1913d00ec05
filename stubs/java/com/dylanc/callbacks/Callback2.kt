// Stand-in for the callbacks of the activity-result launcher library (com.dylanc), which is not
// served here: a callback with two values.
package com.dylanc.callbacks

fun interface Callback2<T1, T2> {
    fun invoke(t1: T1, t2: T2)
}
