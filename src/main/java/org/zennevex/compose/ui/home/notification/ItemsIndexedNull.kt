package org.zennevex.compose.ui.home.notification

/**
 * Content-type provider that gives every index the same null type.
 */
private class ItemsIndexedNull(
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Accesses the item (bounds check) and yields no content type
        list[index]
        return null
    }
}
