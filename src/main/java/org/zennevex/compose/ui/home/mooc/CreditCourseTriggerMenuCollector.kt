/*
 * Receives Float values one by one and acts only on an exact 0f, setting the view model's classify
 * selected index to -1.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal class CreditCourseTriggerMenuCollector(
    private val model: CreditCourseViewModel,
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        // Values such as 0.01f do nothing.
        if (value == 0f) {
            //重置分类索引
            model.classifySelectedIndex.value = -1
        }
    }

}
