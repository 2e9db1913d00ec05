package org.zennevex.compose.ui.screen.mooc

private class IndexedItemType(
    private val items: List<Any>
) : (Int) -> Any? {

    // Items share no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // Reading the item keeps the same out-of-range failure as the key lookup.
        items[index]
        return null
    }
}
