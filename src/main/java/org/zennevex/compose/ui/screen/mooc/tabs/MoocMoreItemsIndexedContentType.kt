/*
 * Gives null as every row's content type, though the items lookup still throws on an out-of-range
 * index.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

class MoocMoreItemsIndexedContentType(
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items.get(index = index)
        return null
    }
}
