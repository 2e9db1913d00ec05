/*
 * Builds a named transform step whose state is read from the JSON arguments. When drawn, the step
 * transforms the path by the matrix of the previously recorded state, then records its own state
 * as the latest one.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class TransformPathStepFactory(private val owner: PathFactoryMap) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(name: String, data: JSONArray): DrawStep {
        return owner.context.thePath(
            // 根据当前矩阵, 变换路径
            TransformStateFunction(data)
        ) { _, _, path, state: Canvas2DContext.State ->
            // 用上一个变换的矩阵变换路径, 并记录当前变换
            owner.context.onDrawStates.lastState?.let {
                // When lastState is null, for example right after a clip step, the path is left
                // unchanged.
                path.transform(it.matrix)
            }
            owner.context.onDrawStates.lastState = state
        }.apply {
            this.name = name
        }
    }

}
