package org.zennevex.compose.ui.screen.mooc.tabs

/**
 * Key function that always returns null, so items get default positional keys.
 */
private class NullItemKey(private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index before returning.
        items[index]
        return null
    }
}
