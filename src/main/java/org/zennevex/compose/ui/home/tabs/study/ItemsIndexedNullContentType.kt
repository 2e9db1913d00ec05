package org.zennevex.compose.ui.home.tabs.study

/**
 * Yields a null content type for every index, but still reads list[i], so a bad index throws.
 */
class ItemsIndexedNullContentType(
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        list[i]
        return null
    }
}
