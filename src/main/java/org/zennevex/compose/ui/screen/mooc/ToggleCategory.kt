/*
 * Click action for a category chip: tapping a selected category removes it, and tapping another
 * clears every earlier choice and stores only that one.
 */
package org.zennevex.compose.ui.screen.mooc

import kotlin.Pair

import org.zennevex.compose.viewModel.mooc.DiscussListViewModel

internal class ToggleCategory(private val model: DiscussListViewModel, private val pair: Pair<String, String>): () -> Unit {
    override fun invoke() {
        if (model.selectedCategory.containsKey(pair.first)) {
            model.selectedCategory.remove(pair.first)
        } else {
            model.selectedCategory.clear()
            model.selectedCategory[pair.first] = pair.second
        }
    }
}
