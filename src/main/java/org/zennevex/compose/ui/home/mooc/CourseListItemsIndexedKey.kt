/*
 * Key lambda for the course list that passes each index and its item to body and returns body's
 * key.
 */
package org.zennevex.compose.ui.home.mooc

import org.zennevex.compose.viewModel.home.mooc.SearchModel

private class CourseListItemsIndexedKey(
    private val body: (Int, Any?) -> Any?,
    private val items: List<SearchModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = body(index, items[index])
}
