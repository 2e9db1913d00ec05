/*
 * Fetches the exam list, homework list and first test page for cid, merges them into tabs and
 * hands each distinct mapped result to an AssessCollector.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal suspend fun MoocAassessViewModel.prepareFlows() {
    val flow1 = flow { emit(client.examList(cid)) }
    val flow2 = flow { emit(client.homeworkList(cid)) }
    val flow3 = flow {
        val pageInfo = client.testList(cid, 1)
        emit(pageInfo)
    }
    // Each source emits once, so combineTabs runs a single time after all three fetches finish.
    val flow4 = combine(
        flow1,
        flow2, flow3,
    ) { exam, homework, test -> combineTabs(exam, homework, test) }.distinctUntilChanged()
    val flow5 = flow4.flatMapConcat { mapTabs(it) }.distinctUntilChanged()
    // Suspends until the mapped flow completes.
    flow5.collect(AssessCollector())
}
