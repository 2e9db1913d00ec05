package org.zennevex.compose.ui.screen.mooc.tabs

/**
 * Content type function that always returns null, so all items share one content type.
 */
private class NullItemContentType(private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index before returning.
        items[index]
        return null
    }
}
