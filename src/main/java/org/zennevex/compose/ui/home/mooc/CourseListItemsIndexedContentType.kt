/*
 * Content-type lambda for the course list that gives every row null, so all rows share one type.
 */
package org.zennevex.compose.ui.home.mooc

import org.zennevex.compose.viewModel.home.mooc.SearchModel

private class CourseListItemsIndexedContentType(
    private val items: List<SearchModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        return null
    }
}
