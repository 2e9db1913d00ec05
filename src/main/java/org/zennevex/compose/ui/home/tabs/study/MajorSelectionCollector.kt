/*
 * Handles each selected index by storing the major at that position in selectedMajor, then
 * requesting the major list from the view model with the toaster.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.sdyk.Major
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel

internal class MajorSelectionCollector(
    private val majors: SnapshotStateList<Major.MajorInfo>,
    private val model: StudyDegreeViewModel,
    private val toaster: ToasterState,
    private val selectedMajor: MutableState<Major.MajorInfo>
) : FlowCollector<Int> {
    override suspend fun emit(index: Int) {
        // The state is written before the request starts, so selectedMajor already holds the new
        // major while getMajorList runs; an index outside majors throws IndexOutOfBoundsException
        // here.
        setSelectedMajor(selectedMajor, majors[index])
        model.getMajorList(toaster)
    }
}

/** The major chosen in the major-selection dialog. */
private fun setSelectedMajor(selectedMajor: MutableState<Major.MajorInfo>, major: Major.MajorInfo) {
    selectedMajor.value = major
}
