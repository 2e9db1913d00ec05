/*
 * Reads the item at the index, which throws when out of range, then always returns null.
 */
package org.zennevex.compose.ui

class IndexedContentTypeLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
