package org.zennevex.compose.ui.home.mooc

/**
 * Index-based content type lookup; it throws on a bad index.
 */
internal class ItemsIndexedContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    // Reads the item, but the content type is always null
    override fun invoke(index: Int): Any? =
        items[index]?.let { null }
}
