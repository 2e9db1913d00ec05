package org.zennevex.compose.ui.screen

import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import org.zennevex.compose.viewModel.CertificationViewModel

/**
 * Opens the results list while the typed keyword is not the chosen school's name, and closes it
 * once the field is empty or shows the chosen school.
 */
internal suspend fun loadSchoolSearchKeyword(
    model: CertificationViewModel,
    isShowSearchResults: (Boolean) -> Unit,
) {
    snapshotFlow { model.schoolSearchKeyword.value.text }
        .distinctUntilChanged()
        .drop(1)
        .collectLatest { keyword ->
            isShowSearchResults(keyword.isNotBlank() && model.selectedSchool?.name != keyword)
        }
}

/**
 * Searches the schools for the typed keyword, 300 ms after the last keystroke; a failed school
 * request shows its message on [toaster].
 */
internal suspend fun showSearchToasts(model: CertificationViewModel, toaster: ToasterState) {
    snapshotFlow { model.schoolSearchKeyword.value.text }
        .distinctUntilChanged()
        .drop(1)
        .collectLatest {
            delay(300)
            model.searching(toaster)
        }
}

/**
 * A school picked from the results list writes its name into the field, which also clears the
 * list.
 */
internal suspend fun clearSelectedSchool(model: CertificationViewModel) {
    snapshotFlow { model.selectSearch.value }
        .distinctUntilChanged()
        .drop(1)
        .collectLatest { id ->
            model.configSchoolByID(id)
        }
}
