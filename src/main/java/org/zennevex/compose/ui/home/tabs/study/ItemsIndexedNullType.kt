/*
 * Returns null for every index after reading list[i], so bad indices throw.
 */
package org.zennevex.compose.ui.home.tabs.study

class ItemsIndexedNullType(
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        list[i]
        return null
    }
}
