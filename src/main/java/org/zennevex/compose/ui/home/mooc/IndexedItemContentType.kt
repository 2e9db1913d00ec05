package org.zennevex.compose.ui.home.mooc

class IndexedItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // The default content type is null; the item is still looked up by index.
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items.
        items[index]
        return null
    }
}
