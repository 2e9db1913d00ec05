package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected

/**
 * The tap on row [index] of a dropdown grid (DropMenuItemContent): the row becomes the selection
 * of [classifySelected], by position for colleges and categories and by label for course types
 * (row 0, the all-types entry, as an empty label), and the menu closes.
 */
internal class DropMenuItemClick(
    private val classifySelected: ClassifySelected?,
    private val index: Int,
    private val item: Any?,
    private val expanded: MutableState<Boolean>?
) : () -> Unit {
    override fun invoke() {
        when (classifySelected) {
            is ClassifySelected.Category -> classifySelected.selectedIdx.value = index
            is ClassifySelected.College -> classifySelected.selectedIdx.value = index
            is ClassifySelected.CollegeTag ->
                classifySelected.selectedIdx.value = if (index == 0) "" else item as? String ?: ""
            null -> Unit
        }
        expanded?.value = false
    }
}
