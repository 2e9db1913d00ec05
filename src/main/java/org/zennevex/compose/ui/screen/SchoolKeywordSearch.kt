/*
 * Watches the school search keyword through a snapshot flow and runs a search for each new value.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.CertificationViewModel

private suspend fun syncSchoolKeywordSearch(
    model: CertificationViewModel,
    toasterState: ToasterState,
) {
    // Equal consecutive TextFieldValues, with the same text, selection and composition, are
    // dropped, so a search runs only after a real change.
    snapshotFlow {
        schoolSearchKeywordValue(model)
    }.distinctUntilChanged()
        .collect(SchoolKeywordCollector(model, toasterState))
}

private fun schoolSearchKeywordValue(
    model: CertificationViewModel,
): TextFieldValue {
    return model.schoolSearchKeyword.value
}
