/*
 * Builds one grouped draw step from a list of nested path calls, wrapping the parsed steps with
 * setup and finishing steps. A reset is put first unless the list begins with beginPath, a canvas
 * scale step is put in front when any step is named state, a close is added unless the list
 * already ends with closePath, and a final step fills the path. That final step reads and then
 * clears the context's last recorded state, so the state is applied to one fill at most.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStepGroup

import java.util.ArrayList

import org.json.JSONArray

internal class PathGroupFactory(
        val context: Canvas2DContext
) : Function2<String, JSONArray, DrawStepGroup> {

    override fun invoke(method: String, arguments: JSONArray): DrawStepGroup {
        // Copied into a mutable list because steps are inserted at the front and appended at the
        // end below; an empty parse skips all wrapping and gives an empty group.
        val group: MutableList<DrawStep> = ArrayList(context.parse(arguments))
        if (group.isNotEmpty()) {
            // 不以beginPath开始时先重置路径
            if (group[0].name != "beginPath") {
                // Inserted at index 0, so any path left by earlier groups is cleared before this
                // group's segments are added.
                group.add(0, context.thePath(ResetPathDraw))
            }
            // 缩放
            if (context.hasAction(group, "state")) {
                // Also inserted at index 0, so it runs before the reset step above and sets the
                // canvas to a pure xScale by yScale scale.
                group.add(0, Canvas2DContext.CreateExtraAction.builder(NewMatrix).onDraw { canvas, _, matrix ->
                    canvas.getMatrix(matrix)
                    // The matrix copied from the canvas is cleared at once, so the canvas ends up
                    // with only the context scale.
                    matrix.reset()
                    matrix.postScale(context.xScale, context.yScale)
                    canvas.setMatrix(matrix)
                }.createStep(context))
            }
            // 保证path闭合
            if (group.last().name != "closePath") {
                // Appended after the parsed steps, so the contour is closed before the fill step
                // below runs.
                group.add(context.thePath(ClosePathDraw))
            }

            // 按最后的状态设置矩阵后填充路径
            group.add(context.thePath { canvas, paint, path ->
                val state = context.onDrawStates.lastState
                // With no recorded state the canvas matrix is left as it is and the path is filled
                // with the current transform.
                if (state != null) {
                    val matrix = state.matrix
                    canvas.getMatrix(matrix)
                    matrix.reset()
                    // State values are multiplied by the context scale, e.g. scaleX 2 with xScale
                    // 1.5 gives 3, and translateX 10 becomes 15; scale is applied first, then
                    // skew, then translation.
                    matrix.postScale(state.scaleX * context.xScale, state.scaleY * context.yScale)
                    matrix.postSkew(state.skewX, state.skewY)
                    matrix.postTranslate(state.translateX * context.xScale, state.translateY * context.yScale)
                    canvas.setMatrix(matrix)
                }
                canvas.drawPath(path, paint.toFillPaint())
                // Cleared after the fill so that a later group without its own state does not
                // reuse this one's transform.
                context.onDrawStates.lastState = null
            })
        }
        return DrawStepGroup(group).apply {
            // The group takes the call's method name so that other steps can recognize it by name.
            name = method
        }
    }
}
