/*
 * Returns null for every valid index, whatever element is stored there.
 */
package org.zennevex.compose.ui.screen.mooc

internal class MoocLiveIndexedItemContentType(
    private val list: List<Any>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = list[index]?.let { null }
}
