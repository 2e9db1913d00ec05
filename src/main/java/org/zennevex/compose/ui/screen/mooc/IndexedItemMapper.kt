package org.zennevex.compose.ui.screen.mooc

/**
 * Lazy list adapter mapping an index to block's result for that item, as for keys or content
 * types.
 */
class IndexedItemMapper(
    private val block: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /** Applies [block] to the index and the item at that index. */
    override fun invoke(index: Int): Any? = block.invoke(index, items[index])
}
