/*
 * Turns an (index, item) content function into an index-only one via items[index].
 */
package org.zennevex.compose.ui.screen.mooc.tabs

class AssessItemsIndexedContent(private val content: (index: Int, item: Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return content(index, items[index])
    }
}
