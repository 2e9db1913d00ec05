/*
 * Turns a path protocol call into a named DrawStepGroup: the parameters are parsed into steps, a
 * path reset is prepended unless the group opens with beginPath, and a final step applies the last
 * saved state transform and strokes the accumulated path.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Matrix

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStepGroup

import org.json.JSONArray

private typealias CanvasPathAction = (String, JSONArray) -> DrawStepGroup

/**
 * 路径相关
 */
internal class PathFactory(private val map: PathFactoryMap) : CanvasPathAction {
    override fun invoke(protocol: String, params: JSONArray): DrawStepGroup {
        val steps = ArrayList<DrawStep>(map.context.parse(params))
        if (steps.isNotEmpty()) {
            if (steps[0].name != "beginPath") {
                steps.add(0, map.context.thePath { canvas, paint, bundle -> bundle.reset() })
            }
            // When any step is a state action, a leading step first resets the canvas matrix to
            // plain xScale and yScale scaling.
            if (map.context.hasAction(steps, "state")) {
                steps.add(0, Canvas2DContext.CreateExtraAction.builder<Matrix> { Matrix() }.onDraw { canvas, paint, value ->
                    canvas.getMatrix(value)
                    value.reset()
                    value.postScale(map.context.xScale, map.context.yScale)
                    canvas.setMatrix(value)
                }.createStep(map.context))
            }
            // Applies scale, then skew, then translate, with translation multiplied by the context
            // scale, so translateX 10 with xScale 2 moves 20.
            steps.add(map.context.thePath { canvas, paint, bundle ->
                map.context.onDrawStates.lastState?.let { state ->
                    // resetMatrix
                    val matrix = state.matrix
                    canvas.getMatrix(matrix)
                    matrix.reset()
                    matrix.postScale(state.scaleX * map.context.xScale, state.scaleY * map.context.yScale)
                    matrix.postSkew(state.skewX, state.skewY)
                    matrix.postTranslate(state.translateX * map.context.xScale, state.translateY * map.context.yScale)
                    canvas.setMatrix(matrix)
                }
                canvas.drawPath(bundle, paint.toStrokePaint())
                // Clearing lastState keeps later groups from reapplying this transform.
                map.context.onDrawStates.lastState = null
            })
        }
        return DrawStepGroup(steps).apply { name = protocol }
    }
}
