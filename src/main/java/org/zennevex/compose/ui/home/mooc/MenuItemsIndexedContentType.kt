/*
 * Content-type lambda for the menu grid that gives every cell null, so all cells share one type.
 */
package org.zennevex.compose.ui.home.mooc

private class MenuItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        return null
    }
}
