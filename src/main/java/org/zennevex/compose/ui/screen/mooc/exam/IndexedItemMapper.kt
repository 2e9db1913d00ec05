package org.zennevex.compose.ui.screen.mooc.exam

class IndexedItemMapper(
    private val block: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    /**
     * Throws IndexOutOfBoundsException when p1 is outside items; the block is never called then.
     */
    override fun invoke(p1: Int): Any {
        return block(p1, items[p1])
    }
}
