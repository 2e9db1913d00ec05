/*
 * Collects Int emissions. Each emission rebuilds model.pagerSaver from model.data in the same
 * order and stores the view model under "parentModel" in each saver's map.
 */
package org.zennevex.compose.viewModel.mooc.exam

import kotlinx.coroutines.flow.FlowCollector

internal class PagerRebuildCollector(
    private val model: MoocExamQuestionViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        rebuildPagerSaver(value)
    }

    /**
     * 重建 pagerSaver
     */
    private fun rebuildPagerSaver(index: Int) {
        // Clearing first keeps repeated emissions from adding the same savers twice.
        model.pagerSaver.clear()
        for (i in model.data.indices) {
            val saver = model.data[i]
            saver.saver["parentModel"] = model
            model.pagerSaver.add(saver)
        }
    }
}
