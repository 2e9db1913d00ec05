/*
 * Drives a school-picking screen: the school list is loaded from UoocClient into a snapshot list,
 * and the search field's text is matched against it to fill searchResultList and set
 * selectSchoolId. Loading and matching run on the injected scope with the io dispatcher. searching
 * cancels any earlier search, and if no schools are loaded yet it fetches them before matching.
 * configSchoolByID handles a tapped result: it writes that school's name into the field and clears
 * the results, so the next searching call returns early when the id is in the list.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.SchoolData
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast

class CertificationViewModel : BasicViewModel() {

    /**
     * Holds the running search so that a new search or a selection can cancel it first.
     */
    private var searchJob: Job? = null

    private var prepareJob: Job? = null

    private val scope: CoroutineScope = get()

    private val client: UoocClient = get()


    /**
     * -1 means nothing is selected, and selectedSchool is then normally null.
     */
    val selectSchoolId: MutableState<Int> = mutableStateOf(-1)
    val schoolSearchKeyword: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    private val schools = mutableStateListOf<SchoolData>()
    val selectSearch: MutableState<Int> = mutableStateOf(0)
    val searchResultList: SnapshotStateList<SchoolData> = mutableStateListOf<SchoolData>()


    /**
     * Looked up on each read, so it becomes null again if a reload drops the selected id.
     */
    val selectedSchool: SchoolData?
        get() = schools.find { it.id == selectSchoolId.value }

    override val showingTitle: Boolean
        get() = false
    override val title: String
        get() = "认证"

    override val topBarColor: Color
        get() = Color.Transparent

    override fun prepare() {
        prepareJob?.cancel()
        // A failed response leaves the current list unchanged and shows no message.
        prepareJob = scope.launch {
            withContext(uoocDispatchers.io) {
                val rest = client.getSchools()
                if (rest.isSuccessFul) {
                    val d = rest.data ?: emptyList()
                    schools.clear()
                    schools.addAll(d)
                }
            }
        }
    }

    fun configSchoolByID(id: Int) {
        val name = schools.find { it.id == id }?.name ?: ""
        // This first sets the cursor from the old text's length, and the copy below moves it to
        // the new end. For example, with old text "ab" and a 5-character name, the cursor goes to
        // 2 and then to 5.
        schoolSearchKeyword.value = TextFieldValue(name, TextRange(schoolSearchKeyword.value.text.length))
        schoolSearchKeyword.value = schoolSearchKeyword.value.copy(
            selection =
            TextRange(
                schoolSearchKeyword.value.text.length
            )
        )
        // Cancelling here stops a pending search from later overwriting the chosen id or refilling
        // the results.
        searchJob?.cancel()
        selectSchoolId.value = id
        searchResultList.clear()
    }

    fun searching(toasterState: ToasterState) {
        searchJob?.cancel()
        // A blank keyword clears the selection and the results without launching any work.
        if (schoolSearchKeyword.value.text.isBlank()) {
            selectSchoolId.value = -1
            searchResultList.clear()
            return
        }
        // Skips searching when the field already shows the selected school's name, as it does
        // right after configSchoolByID.
        if (selectedSchool?.name == schoolSearchKeyword.value.text) return
        searchJob = scope.launch {
            withContext(uoocDispatchers.io) {
                if (schools.isNotEmpty()) {
                    selectSchoolId.value = -1
                    searchResultList.clear()
                    val rr =
                        schools.find { it.name == schoolSearchKeyword.value.text }
                    // The list holds every name containing the keyword, but only an exact name
                    // match sets the id. For example, "大学" lists each name containing it and
                    // selects only a school named exactly "大学".
                    searchResultList.addAll(schools.filter { it.name.contains(schoolSearchKeyword.value.text) })
                    selectSchoolId.value = rr?.id ?: -1
                } else {
                    // Schools not loaded yet: fetch them first, then search.
                    prepareJob?.cancel()
                    // This job is launched on scope and stored as prepareJob, not as a child of
                    // searchJob, so cancelling searchJob does not stop the fetch.
                    prepareJob = scope.launch {
                        withContext(uoocDispatchers.io) {
                            val rest = client.getSchools()
                            // The selection is reset before the outcome is checked, so a failed
                            // fetch leaves no school selected.
                            selectSchoolId.value = -1
                            if (rest.isSuccessFul) {
                                val d = rest.data ?: emptyList()
                                schools.clear()
                                schools.addAll(d)
                                searchResultList.clear()
                                val rr =
                                    schools.find { it.name == schoolSearchKeyword.value.text }
                                searchResultList.addAll(schools.filter { it.name.contains(schoolSearchKeyword.value.text) })
                                selectSchoolId.value = rr?.id ?: -1

                            } else {
                                // Only this fallback path reports a failed fetch to the user.
                                toasterState.showToast(rest.msg)
                            }
                        }
                    }
                }
            }
        }
    }


}
