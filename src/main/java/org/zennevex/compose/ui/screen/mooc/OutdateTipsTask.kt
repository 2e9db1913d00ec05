/*
 * Shows a toast saying the course is in review mode and results are no longer recorded, only while
 * the model's flag is set, then clears the flag so that later calls do nothing.
 */
package org.zennevex.compose.ui.screen.mooc

import com.dokar.sonner.ToasterState
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class OutdateTipsTask(
    private val model: MoocIndexViewModel,
    private val toaster: ToasterState,
) {
    operator fun invoke() {
        if (model.needShowingOutdateTips) {
            toaster.showToast("课程已进入复习模式\n所有学习将不再记录成绩")
            model.needShowingOutdateTips = false
        }
    }
}
