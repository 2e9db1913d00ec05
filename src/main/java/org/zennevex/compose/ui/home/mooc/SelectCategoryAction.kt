/*
 * When invoked, selects the category at index, resets the classify selection to -1 and sets
 * expanded to false.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

private class SelectCategoryAction(
    private val model: CreditCourseViewModel,
    private val index: Int,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        model.categorySelectedIndex.value = index
        // The -1 matches no scroll branch in classifyIndexEffect.
        model.classifySelectedIndex.value = -1
        expanded.value = false
    }
}
