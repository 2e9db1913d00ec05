/*
 * Makes a lazy-list key by passing a position and the item at that position to content.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

class MoocMoreItemsIndexedKey(
  private val content: (Int, Any?) -> Any?,
  private val items: List<Any?>
) : Function1<Int, Any?> {

  override fun invoke(index: Int): Any? = content(index, items.get(index))
}
