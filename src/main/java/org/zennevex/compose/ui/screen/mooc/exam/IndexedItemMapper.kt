package org.zennevex.compose.ui.screen.mooc.exam

class IndexedItemMapper(
    private val block: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    /**
     * Throws IndexOutOfBoundsException when index is outside items; the block is never called then.
     */
    override fun invoke(index: Int): Any {
        return block(index, items[index])
    }
}
