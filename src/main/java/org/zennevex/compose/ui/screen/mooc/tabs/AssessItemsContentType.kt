package org.zennevex.compose.ui.screen.mooc.tabs

/**
 * Every index yields a null content type, so all rows share one reuse pool.
 */
class AssessItemsContentType(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but every item shares the same (null) content type
        items[index]
        return null
    }
}
