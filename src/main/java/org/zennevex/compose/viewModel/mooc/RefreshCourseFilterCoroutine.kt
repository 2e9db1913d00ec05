/*
 * Reloads the model's currently selected category by calling loadCategory with true.
 */
package org.zennevex.compose.viewModel.mooc

internal class RefreshCourseFilterCoroutine(private val model: DiscussListViewModel) {

    suspend fun run() {
        val selectedCategory = model.selectedCategory
        model.loadCategory(selectedCategory, true)
    }
}
