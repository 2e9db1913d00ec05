/*
 * Click handler for one menu entry. It writes the choice into the active ClassifySelected variant,
 * as an Int index for Category and College or as a tag string for CollegeTag, then resets the
 * shared highlighted index.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected

private class MenuSelectionAction(
    private val selected: ClassifySelected,
    private val index: Int,
    private val value: Any?,
    private val selectedIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        when (selected) {
            is ClassifySelected.Category -> selected.selectedIdx.value = index
            is ClassifySelected.College -> selected.selectedIdx.value = index
            is ClassifySelected.CollegeTag -> {
                // Entry 0 is stored as the empty string, which SelectedIndexMapCollector maps back
                // to position 0. Any other value must be a String, or the cast throws.
                if (index == 0) {
                    selected.selectedIdx.value = ""
                } else {
                    selected.selectedIdx.value = value as String
                }
            }
        }
        // -1 marks nothing as highlighted until the selection effect writes the new position.
        selectedIndex.value = -1
    }
}
