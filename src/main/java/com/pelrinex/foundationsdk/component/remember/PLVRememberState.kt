/*
 * Remembers the last arguments given per key on a View and reports whether the new ones match. All
 * keys on one view share a single map kept in the view's tag slot TAG_REMEMBER_STATE.
 */
package com.pelrinex.foundationsdk.component.remember

import android.view.View

class PLVRememberState private constructor(
        private val view: View,
        private val key: String
) {

    fun compareLastAndSet(vararg state: Any): PLVRememberStateCompareResult {
        // A missing tag, or a tag of another type, starts a fresh map.
        val savedState = (view.getTag(TAG_REMEMBER_STATE) as? MutableMap<String, List<Any?>>) ?: mutableMapOf()

        val oldState = savedState[key] ?: emptyList()
        val newState = state.toList()
        // The first call compares against an empty list, so calling with (1, "a") twice gives
        // false, then true.
        val equal = oldState == newState
        savedState[key] = newState
        view.setTag(TAG_REMEMBER_STATE, savedState)

        return PLVRememberStateCompareResult(
                oldState = oldState,
                newState = newState,
                equal = equal
        )
    }

    companion object {

        @JvmStatic
        fun View.rememberStateOf(key: String): PLVRememberState {
            return PLVRememberState(this, key)
        }

    }

}
