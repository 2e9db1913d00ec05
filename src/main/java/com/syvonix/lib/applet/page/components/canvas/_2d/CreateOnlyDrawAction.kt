/*
 * A draw action that only runs the given block on the paint during onCreate, leaving the other
 * callbacks to OnDrawActionAdapter.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionAdapter

class CreateOnlyDrawAction(
    private val onCreateBlock: MyPaint.() -> Unit
) : OnDrawActionAdapter() {

    override fun onCreate(paint: MyPaint) {
        onCreateBlock.invoke(paint)
    }
}
