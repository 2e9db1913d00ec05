/*
 * Lets a compound button's checked state change in code without firing its listener.
 * setCheckedChangeListener routes every event through dispatchCheckedChange, which reads a
 * per-button flag. setCheckedSilently sets that flag only while it writes isChecked. A listener
 * set straight on the button skips this check.
 */
package com.tencent.wemeet.sdk.view

import android.widget.CompoundButton

import java.util.WeakHashMap

object CheckedChangeGuard {
    /**
     * Weak keys let the buttons be collected; a missing entry counts as true, so events are passed
     * on by default.
     */
    private val checkedStates: MutableMap<CompoundButton, Boolean> = WeakHashMap()

    fun setCheckedChangeListener(button: CompoundButton, listener: CompoundButton.OnCheckedChangeListener) {
        button.setOnCheckedChangeListener { buttonView, isChecked ->
            dispatchCheckedChange(listener, buttonView, isChecked)
        }
    }

    private fun dispatchCheckedChange(
        listener: CompoundButton.OnCheckedChangeListener,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (checkedStates[button] ?: true) {
            listener.onCheckedChanged(button, isChecked)
        }
    }

    fun setCheckedSilently(button: CompoundButton, isChecked: Boolean, dispatchChangeEvent: Boolean) {
        checkedStates[button] = dispatchChangeEvent
        button.isChecked = isChecked
        // Set back to true after the write, so later user clicks reach the listener again.
        checkedStates[button] = true
    }
}
