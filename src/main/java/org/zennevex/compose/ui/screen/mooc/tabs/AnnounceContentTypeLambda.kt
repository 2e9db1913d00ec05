package org.zennevex.compose.ui.screen.mooc.tabs

/**
 * All announcement rows share a single null content type.
 */
class AnnounceContentTypeLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but every item shares the same (null) content type
        items[index]
        return null
    }
}
