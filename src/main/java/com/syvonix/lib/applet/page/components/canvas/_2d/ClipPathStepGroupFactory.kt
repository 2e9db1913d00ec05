/*
 * Turns the parsed sub-commands of a clip call into one named step group that clips the canvas.
 * The JSON array is parsed into steps through owner.context. If a state action is among them, a
 * step that resets the matrix to the context scale is put first. A closePath step is appended when
 * none is found. A final step saves the canvas, rebuilds the matrix from the last recorded
 * transform state and clips to the built path. The context fields isClipping, clipSaveCount and
 * onDrawStates.lastState link these steps to the rest of the drawing code.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStepGroup
import org.json.JSONArray

internal class ClipPathStepGroupFactory(private val owner: PathFactoryMap) :
    (String, JSONArray) -> DrawStepGroup {
    override fun invoke(name: String, ary: JSONArray): DrawStepGroup {
        // 如果传入了 clip, 则自动添加 closePath. 如果传入了 transform, 则自动还原为纯缩放矩阵.

        owner.context.isClipping = true
        owner.context.clipPath.reset()

        val stepList = ArrayList(owner.context.parse(ary))
        // If parsing gives no steps, the group is empty but still named.
        if (stepList.isNotEmpty()) {
            if (owner.context.hasAction(stepList, "state")) {
                // Inserting at index 0 puts this step ahead of every parsed step.
                stepList.add(
                    0, Canvas2DContext.CreateExtraAction.builder(StateMatrix)
                        .onDraw { canvas, _, matrix ->
                            // 将最后一个自定义矩阵还原为缩放矩阵, 然后作为裁剪路径的初始矩阵
                            canvas.getMatrix(matrix)
                            matrix.reset()
                            matrix.postScale(owner.context.xScale, owner.context.yScale)
                            canvas.setMatrix(matrix)
                        }
                        .createStep(owner.context)
                )
            }
            if (!owner.context.hasAction(stepList, "closePath")) {
                if (stepList.last().name != "closePath") {
                    stepList.add(owner.context.thePath(StateClosePathDraw))
                }
            }
            stepList.add(
                owner.context.thePath { c, p, path ->
                    val saveCount = c.save()
                    // Only the first save count is kept while clipSaveCount is negative.
                    if (owner.context.clipSaveCount < 0) {
                        owner.context.clipSaveCount = saveCount
                    }
                    owner.context.onDrawStates.lastState?.let {
                        val m = it.matrix
                        c.getMatrix(m)
                        m.reset()
                        // For example, scaleX 2 with xScale 3 scales by 6, and translateX 10
                        // becomes 30.
                        m.postScale(
                            it.scaleX * owner.context.xScale,
                            it.scaleY * owner.context.yScale
                        )
                        m.postSkew(it.skewX, it.skewY)
                        m.postTranslate(
                            it.translateX * owner.context.xScale,
                            it.translateY * owner.context.yScale
                        )
                        c.setMatrix(m)
                    }
                    c.clipPath(path)
                    path.reset()
                    // Clearing lastState keeps a later transform step from applying this state's
                    // matrix again.
                    owner.context.onDrawStates.lastState = null
                }
            )
        }

        owner.context.isClipping = false
        // 添加clip函数后, 需要重置isClipping参数
        return DrawStepGroup(stepList).apply { this.name = name }
    }

}
