/*
 * Clears the delegate's course extras and cancels and forgets the stored job whenever the sheet is
 * reported hidden, including a first false emission. A true value does nothing.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

internal class CourseMaterialVisibilityCollector(
    private val delegate: LiveDelegate,
    private val jobState: MutableState<Job?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            delegate.cleanCourseExtra()
            jobState.value?.cancel()
            jobState.value = null
        }
    }
}
