/*
 * Collects keyword values and, for each one it receives, asks the view model to run its search,
 * handing over the toaster state the search is given.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.CertificationViewModel

internal class SchoolKeywordCollector(
    private val model: CertificationViewModel,
    private val toasterState: ToasterState,
) : FlowCollector<TextFieldValue> {
    override suspend fun emit(value: TextFieldValue) {
        onSearchKeywordChanged(value)
    }

    private suspend fun onSearchKeywordChanged(value: TextFieldValue) {
        model.searching(toasterState)
    }
}
