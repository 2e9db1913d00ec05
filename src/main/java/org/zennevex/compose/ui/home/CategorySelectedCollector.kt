/*
 * A flow collector that copies each emitted Int into the view model's selectedCategory, so
 * collecting page indices keeps that property in step.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.StudyViewModel

internal class CategorySelectedCollector(private val model: StudyViewModel) : FlowCollector<Int> {
    private suspend fun updateCategorySelected(cur: Int) {
        model.selectedCategory = cur
    }

    override suspend fun emit(value: Int) {
        updateCategorySelected(value)
    }
}
