/*
 * Pairs each mapped selection with one fetched majors response, filters the pair and passes every
 * non-null resulting list to pushMajors.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal suspend fun CoroutineScope.combineMajorList(viewModel: StudyDegreeViewModel) {
    val selected = flow { selectedMajors(viewModel) }.filterNotNull()
    // Local selection and the remote majors response are combined into one stream
    val list = listOf(selected.map(viewModel::majorMapFlow), flow { emitMajors(viewModel) })
    // No pair appears until both flows emit; the majors flow emits once, so later pairs differ
    // only by selection, and equal consecutive pairs are skipped.
    combine(*list.toTypedArray()) { (a, b) -> a to b }
        .distinctUntilChanged()
        .map(viewModel::filterMajorFlow)
        .filterNotNull()
        .map { it.data }
        .filterNotNull()
        .collect { majors -> pushMajors(majors, viewModel) }
}
