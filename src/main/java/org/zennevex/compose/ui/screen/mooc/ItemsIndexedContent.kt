/*
 * Adapts a two-argument content lambda to an index-only function via items[index].
 */
package org.zennevex.compose.ui.screen.mooc

class ItemsIndexedContent<T>(
    private val content: (index: Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int) = content(index, items[index])

}
