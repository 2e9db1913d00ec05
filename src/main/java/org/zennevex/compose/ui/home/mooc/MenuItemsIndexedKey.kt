/*
 * Key lambda for the menu grid that passes each index and its item to body.
 */
package org.zennevex.compose.ui.home.mooc

private class MenuItemsIndexedKey(
    private val body: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = body(index, items[index])
}
