package org.zennevex.compose.ui.screen.mooc

import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class PrepareCategoryTask(
    private val model: MoocIndexViewModel,
) {
    operator fun invoke() {
        // Only the first category is prepared; an empty list is skipped to avoid an index error.
        if (model.categoryList.isNotEmpty()) {
            model.categoryList[0]
                .model
                .prepare()
        }
    }
}
