package org.zennevex.compose.ui.screen

import org.zennevex.compose.viewModel.DownloadDetailViewModel

/**
 * Selection callback bound to one list index.
 */
class SelectItemAction(
    val model: DownloadDetailViewModel,
    val index: Int
) : (Boolean) -> Unit {
    private fun selectItem(selected: Boolean) {
        // Adds this index to, or removes it from, the model's selected items.
        if (selected) {
            model.selectedItems.add(
                index
            )
        } else {
            model.selectedItems.remove(index)
        }
    }

    override fun invoke(selected: Boolean) {
        selectItem(selected)
    }
}
