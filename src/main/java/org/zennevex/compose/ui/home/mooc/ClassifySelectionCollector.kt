/*
 * Passes the classify filter selections to CourseListCollector, along with the toaster and refresh
 * state. Each entry of the view model's classifySelectedIndex map becomes a snapshot flow of its
 * selectedIdx, and these flows are combined in sorted key order. The key set is read once per
 * collect call, so entries added later are not observed.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel

/**
 * Combines the selected-index flows of every classify entry, ordered by key, and collects
 * each distinct combined change. Does nothing when there are no entries.
 */
internal class ClassifySelectionCollector(
    private val model: MoocSearchViewModel,
    private val toaster: ToasterState,
    private val refreshState: UltraSwipeRefreshState,
) {

    suspend fun collect() {
        val flows = model.classifySelectedIndex.keys.sorted()
            .mapNotNull { type -> model.classifySelectedIndex[type]?.selectedSignal() }
            .toTypedArray()
        if (flows.isEmpty()) return
        // combine emits only after every flow has a value. Equal lists, such as [2, 0] arriving
        // twice, are dropped.
        combine(*flows) { it.toList() }
            .distinctUntilChanged()
            .collect(CourseListCollector(model, toaster, refreshState))
    }

    /**
     * snapshotFlow re-reads the state on each snapshot change. The when is needed because each
     * subtype has its own selectedIdx.
     */
    private fun ClassifySelected.selectedSignal(): Flow<Any?> {
        return snapshotFlow {
            when (this) {
                is ClassifySelected.Category -> selectedIdx.value
                is ClassifySelected.College -> this.selectedIdx.value
                is ClassifySelected.CollegeTag -> this.selectedIdx.value
            }
        }.distinctUntilChanged()
    }
}
