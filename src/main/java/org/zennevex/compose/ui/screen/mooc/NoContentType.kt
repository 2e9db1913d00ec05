package org.zennevex.compose.ui.screen.mooc

/**
 * Content type lookup that gives every item of the list a null content type.
 */
class NoContentType(private val items: List<Any?>) : (Int) -> Any? {

    /**
     * Indexing still throws for an out-of-range index, although the result is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
