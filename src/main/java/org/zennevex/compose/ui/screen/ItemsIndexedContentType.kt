package org.zennevex.compose.ui.screen

class ItemsIndexedContentType(private val items: List<Any?>):Function1<Int,Any?> {
    /**
     * Always returns null, so all items share one content type; the lookup still throws on a bad index.
     */
    override fun invoke(index: Int): Any? {
        // Only checks the index; no content type is supplied
        items[index]
        return null
    }
}
