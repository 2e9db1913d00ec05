/*
 * For each selected school id, sets the view model's selection value back to zero and then
 * configures the school with that id.
 */
package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.CertificationViewModel

private class SchoolSelectCollector(
    private val model: CertificationViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onSchoolSelected(value)
    }

    private suspend fun onSchoolSelected(value: Int) {
        model.selectSearch.value = 0
        model.configSchoolByID(value)
    }
}
