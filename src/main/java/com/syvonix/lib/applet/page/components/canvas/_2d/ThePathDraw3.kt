/*
 * Adapts a stored callback to a pair argument: the optional NoCloseMoveTo and MoveTo are unpacked
 * and passed on with the canvas and paint.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import kotlin.Pair

internal class ThePathDraw3(
    private val onDraw: (canvas: Canvas, paint: MyPaint, moveTo: PathAction.NoCloseMoveTo?, moveToLast: PathAction.MoveTo?) -> Unit
) : (Canvas, MyPaint, Pair<PathAction.NoCloseMoveTo?, PathAction.MoveTo?>) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, thePathContext: Pair<PathAction.NoCloseMoveTo?, PathAction.MoveTo?>) {
        onDraw(canvas, paint, thePathContext.first, thePathContext.second)
    }
}
