/*
 * Watches the view model's selected school id and search value as snapshot flows and merges them
 * with combine. The merged stream goes through SelectionFilter and is then handed to
 * SchoolSelectedCollector, and run suspends for as long as that collection lasts.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.CertificationViewModel

class SchoolSelectionSync(
    private val model: CertificationViewModel
) {

    suspend fun run() {
        // snapshotFlow re-reads the id whenever the snapshot state it reads changes, and emits the
        // current value first.
        val schoolFlow = snapshotFlow { readSelectSchoolId(model) }
        val schoolChanges = schoolFlow
            .schoolIdOnly()
            .distinctUntilChanged()

        val searchFlow = snapshotFlow { readSelectSearch(model) }.distinctUntilChanged()
        // combine emits only after both inputs have produced a value, then emits again each time
        // either input changes.
        val combined = SelectionFilter(combine(schoolChanges, searchFlow.searchOnly(), SelectCombiner()))

        combined.collect(SchoolSelectedCollector(model))
    }

    private fun readSelectSchoolId(model: CertificationViewModel): Int {
        // The value must be a Number, or the cast throws ClassCastException and ends run.
        return (model.selectSchoolId.value as Number).toInt()
    }

    private fun readSelectSearch(model: CertificationViewModel): Int {
        return (model.selectSearch.value as Number).toInt()
    }
}
