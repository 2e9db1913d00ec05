/*
 * Gives null as the content type for every index, but items[index] still throws when the index is
 * out of range.
 */
package org.zennevex.compose.ui.home.mooc

class ItemsIndexedContentTypeLambda(private val items: List<Any>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
