/*
 * Ties the selected index to the major list. Each distinct index goes to MajorSelectionCollector,
 * which records the major at that position and then requests the major list from the view model.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.sdyk.Major
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel

private suspend fun collectMajorSelection(
    selectedIndex: MutableState<Int>,
    majors: SnapshotStateList<Major.MajorInfo>,
    model: StudyDegreeViewModel,
    toaster: ToasterState,
    selectedMajor: MutableState<Major.MajorInfo>
) {
    // snapshotFlow emits the current index as soon as collection starts, so the major at that
    // index is applied once up front; every emitted index must be valid for majors.
    snapshotFlow { selectedIndex.value }
        .distinctUntilChanged()
        .collect(
            MajorSelectionCollector(
                majors = majors,
                model = model,
                toaster = toaster,
                selectedMajor = selectedMajor
            )
        )
}
