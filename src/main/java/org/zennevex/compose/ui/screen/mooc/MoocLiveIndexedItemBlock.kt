/*
 * Adapts a two-argument item lambda into an index-only function by passing list[index].
 */
package org.zennevex.compose.ui.screen.mooc

internal class MoocLiveIndexedItemBlock(
    private val content: (Int, Any?) -> Any?,
    private val list: List<Any>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = content(index, list[index])
}
