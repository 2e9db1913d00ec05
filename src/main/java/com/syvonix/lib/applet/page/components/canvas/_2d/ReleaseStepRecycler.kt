/*
 * Empties the step list first, then calls onRecycle on a snapshot of its steps, so callbacks can't
 * disturb the list being iterated.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

internal object ReleaseStepRecycler : (MutableList<DrawStep>) -> Unit {
    override operator fun invoke(steps: MutableList<DrawStep>) {
        val stepList = ArrayList(steps)
        steps.clear()
        stepList.forEach {
            it.onRecycle()
        }
    }
}
