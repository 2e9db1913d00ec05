/*
 * Counts calls in an IntRef that other holders may share, and calls onDone(true, null, null) only
 * on the call that makes it equal total.
 */
package com.syvonix.lib.applet.subpackage

import kotlin.jvm.internal.Ref

internal class CountdownAction(
    private val count: Ref.IntRef,
    private val total: Int,
    private val onDone: (Boolean, Any?, Any?) -> Unit
) : () -> Unit {

    override fun invoke() {
        countDown()
    }

    // Fires onDone exactly when the counter reaches total
    private fun countDown() {
        count.element++
        if (count.element == total) {
            onDone(true, null, null)
        }
    }
}
