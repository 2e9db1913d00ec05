/*
 * Turns a stored ordinal back into a Lifecycle.State and throws IllegalArgumentException for any
 * value outside the enum's range.
 */
package com.tencent.wemeet.sdk.app

import androidx.lifecycle.Lifecycle

object LifecycleStateConverter {
    private fun lifecycleStateOf(int: Int): Lifecycle.State {
        return Lifecycle.State.values().firstOrNull { it.ordinal == int } ?: throw IllegalArgumentException("illegal lifecycle state: $int")
    }

    fun toLifecycleState(int: Int): Lifecycle.State {
        return lifecycleStateOf(int)
    }
}
