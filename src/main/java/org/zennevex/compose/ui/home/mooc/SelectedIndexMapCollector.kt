/*
 * Maps a raw selection value to a grid position before passing it on. Category and College reread
 * selectedIdx, which already holds the position, while CollegeTag looks up the tag in typeList.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected

internal class SelectedIndexMapCollector(
    private val collector: FlowCollector<Int>,
    private val selected: ClassifySelected
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val index = when (selected) {
            is ClassifySelected.Category -> selected.selectedIdx.value
            is ClassifySelected.College -> selected.selectedIdx.value
            is ClassifySelected.CollegeTag -> {
                val key = value as String
                // An empty tag means entry 0. Otherwise indexOf gives the position: for example
                // "b" in ["x", "a", "b"] is 2, and an absent tag gives -1.
                if (key.isEmpty()) 0 else selected.typeList.indexOf(key)
            }
        }
        collector.emit(index)
    }
}
